/*
 * Forwards match data straight to an IDoMatchView. Each public method hands its arguments
 * unchanged to one view method, so the presenter keeps no state beyond the view reference given to
 * its constructor and does no work of its own.
 */
package com.garnevio.ses.mvp.doMatch;

import com.garnevio.ses.activity.face.bean.OnlineCrewBean;
import com.garnevio.ses.domain.match0.MatchCrewInfo;
import com.garnevio.ses.domain.match0.MatchRole;

import java.util.ArrayList;

public class DoMatchPresenter {
    IDoMatchView iDoMatchView;

    public DoMatchPresenter(IDoMatchView iDoMatchView) {
        this.iDoMatchView = iDoMatchView;
    }
    public void getMessage(MatchCrewInfo matchCrewInfo, MatchRole matchRole){
        iDoMatchView.showMessage(matchCrewInfo,matchRole);
    }
    public void GetMatchCrewInfo(ArrayList<MatchCrewInfo> mMatchCrewInfo){
        iDoMatchView.showMatchCrewInfo(mMatchCrewInfo);
    }
    //将新的比对数据传给当前页面
    public void InsertCrewInfo(OnlineCrewBean onlineCrewBean){
        iDoMatchView.InsertCrew(onlineCrewBean);
    }
}
