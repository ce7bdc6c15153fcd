/*
 * Declares the callbacks a voyage-report presenter uses to drive its screen: loading state,
 * messages, area and ship data, submit success and a forced logout after login timeout.
 */
package com.garnevio.ses.mvp.voyageReport;

import com.garnevio.ses.domain.report.ReportArea;
import com.garnevio.ses.domain.report.ShipBaseInfoBean;

import java.util.ArrayList;

import org.json.JSONObject;

public interface IVoyageView {

	void showLoading();

	void hideLoading();

	void showMessage(String message);

	void initAreaSpinner(ArrayList<ReportArea> areaList);
	
	void initBaseInfo(ShipBaseInfoBean shipBaseInfo);
	
	void initShipTypeByQuery();

	void submitSuccess();
	
	void initShipInfoByMmsi(JSONObject childJSON);
	
	void loginTimeOUT();
	
}
