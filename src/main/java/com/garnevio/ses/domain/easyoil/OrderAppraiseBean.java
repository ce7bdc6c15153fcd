package com.garnevio.ses.domain.easyoil;

import java.util.List;

/**
 * 待评价订单：a finished order whose goods the buyer has not rated yet, with one DetailBean per
 * goods line (the line's id is what ForUserStar_URL rates).
 */
public class OrderAppraiseBean {
    private String order_num;
    private String create_time;
    /**
     * The money fields are boxed Doubles, so a missing amount stays null, and unboxing it into a
     * double throws NullPointerException.
     */
    private Double total_money;
    private Double pay_money;
    /**
     * This is null when the reply has no detail list, so check it before iterating.
     */
    private List<DetailBean> detail;

    public String getOrder_num() {
        return order_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public Double getTotal_money() {
        return total_money;
    }

    public Double getPay_money() {
        return pay_money;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public static class DetailBean {
        private String id;
        private String dict_val;//油品名称
        private Double price;

        public String getId() {
            return id;
        }

        public String getDict_val() {
            return dict_val;
        }

        public Double getPrice() {
            return price;
        }
    }
}
