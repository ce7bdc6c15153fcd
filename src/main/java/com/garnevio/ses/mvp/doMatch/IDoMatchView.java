/*
 * Lists the display calls DoMatchPresenter makes: one record with its role, a whole record list,
 * and one newly arrived online crew entry.
 */
package com.garnevio.ses.mvp.doMatch;

import com.garnevio.ses.activity.face.bean.OnlineCrewBean;
import com.garnevio.ses.domain.match0.MatchCrewInfo;
import com.garnevio.ses.domain.match0.MatchRole;

import java.util.ArrayList;

public interface IDoMatchView {
    void showMessage(MatchCrewInfo matchCrewInfo, MatchRole matchRole);
    void showMatchCrewInfo(ArrayList<MatchCrewInfo> matchCrewInfo);
    void InsertCrew(OnlineCrewBean onlineCrewBean);
}
