/*
 * Comparator that sorts CommonDict entries by id, highest first.
 */
package com.garnevio.ses.domain.cj;

import java.util.Comparator;

/**
 * 根据id倒序
 */

public class ShipTypeComparator implements Comparator<CommonDict> {

    /**
     * Ids 5 and 3 give -1, so 5 sorts before 3; equal ids reach the inner branch and get 0.
     */
    @Override
    public int compare(CommonDict o1, CommonDict o2) {
        if (o1.getId()>o2.getId()){
            return -1 ;
        }else if (o1.getId()==o2.getId()) {
            if (o1.getId()>o2.getId()) {
                return 1;
            }else if (o1.getId()==o2.getId()){
                return 0 ;
            }else {
                return -1 ;
            }
        }else {
            return 1 ;
        }

    }
}
