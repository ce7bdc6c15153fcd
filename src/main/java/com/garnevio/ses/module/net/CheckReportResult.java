package com.garnevio.ses.module.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garnevio.ses.domain.FindResult;
import com.garnevio.ses.domain.report.Localship;
import com.garnevio.ses.domain.report.Message;
import com.garnevio.ses.domain.report.Navigatwarning;
import com.garnevio.ses.domain.report.RoundShip;
import com.garnevio.ses.domain.report.RoundShipNew;
import com.garnevio.ses.domain.report.WarnMessage;
import com.garnevio.ses.domain.report.WarnNotice;
import com.garnevio.ses.module.arcgis.DrawGeometry;
import com.garnevio.ses.module.arcgis.MapSource;
import com.garnevio.ses.module.arcgis.NavSetting;
import com.garnevio.ses.module.speech.SpeechUtil;
import com.garnevio.ses.module.sql.SqlUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CheckReportResult {
    private DrawGeometry draw;

    public CheckReportResult(DrawGeometry drawGeometry) {
        this.draw = drawGeometry;
    }

    public void resolvingResult(String str) {
        try {
            MapSource.myNearWLayer.getGraphics().clear();
            JSONObject parseObject = JSON.parseObject(str);
            if (NavSetting.SETTING_WARNLAYERS.contains("海事") && NavSetting.SETTING_OPEN_WARN && parseObject.containsKey("Navigatwarning") && parseObject.getJSONObject("Navigatwarning").containsKey("list")) {
                List arrayList = new ArrayList();
                JSONArray parseArray = JSON.parseArray(parseObject.getJSONObject("Navigatwarning").getString("list"));
                for (int i = 0; i < parseArray.size(); i++) {
                    arrayList.add(JSON.parseObject(parseArray.getString(i), Navigatwarning.class));
                }
                this.draw.drawNavWarning(arrayList);
            }
            if (NavSetting.AisSource == NavSetting.AisType.MYSHP) {

                this.draw.drawRoundShip();
            } else if (parseObject.containsKey("roundship") && parseObject.getJSONObject("roundship").containsKey("list")) {
                MapSource.roundShips = JSON.parseArray(parseObject.getJSONObject("roundship").getString("list"), RoundShip.class);
                this.draw.drawRoundShip();
            }
            if (parseObject.containsKey("localship")) {
                Localship localship = JSON.parseObject(parseObject.getString("localship"), Localship.class);
                if (localship.getShipid() != null) {
                    try {
                        JSONObject jSONObject = parseObject.getJSONObject("localship");
                        if (jSONObject.containsKey("ship_name")) {
                            localship.setShipName(jSONObject.getString("ship_name"));
                        }
                        if (jSONObject.containsKey("ship_type")) {
                            localship.setShipType(jSONObject.getString("ship_type"));
                        }
                        if (jSONObject.containsKey("ship_length")) {
                            localship.setShipLength(jSONObject.getString("ship_length"));
                        }
                        if (localship.getTonnage().trim().equals("")) {
                            localship.setTonnage("0");
                        }
                        if (localship.getPower().trim().equals("")) {
                            localship.setPower("0");
                        }
                        if (localship.getShipLength().trim().equals("")) {
                            localship.setShipLength("0");
                        }
                        MapSource.localship = localship;
                        if (!(localship.getShipName() == null || localship.getShipName().trim().isEmpty())) {
                            MapSource.currentLocation.setShipname(localship.getShipName());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (parseObject.containsKey("message")) {
                List parseArray2 = JSON.parseArray(parseObject.getString("message"), Message.class);
                if (parseArray2 != null && parseArray2.size() > 0) {
                    for (int i2 = 0; i2 < parseArray2.size(); i2++) {
                        if (((Message) parseArray2.get(i2)).getMsgId() != null) {
                            SqlUtil.dbHelper.insertMessage((Message) parseArray2.get(i2));
                        }
                    }
                }
                SpeechUtil.addMessage(parseArray2);
            }
            if (parseObject.containsKey("warnmessage")) {
                List parseArray3 = JSON.parseArray(parseObject.getString("warnmessage"), WarnMessage.class);
                if (parseArray3 != null && parseArray3.size() > 0) {
                    SpeechUtil.addWarnMessage(parseArray3);
                }
                EventBus.getDefault().post(new WarnNotice(parseArray3));
            }
            if (parseObject.containsKey("layer")) {
                if (parseObject.getString("layer").equals("0")) {
                    MapSource.inJSArea = true;
                } else {
                    MapSource.inJSArea = false;
                }
            }
            if (NavSetting.SETTING_WARNLAYERS.contains("航道偏离") && NavSetting.SETTING_OPEN_WARN) {
                // failures while reading the channel-deviation warning are silently ignored
                try {
                    if (MapSource.currentLocation.getSpeed() > 3.0d && parseObject.containsKey("hdwarn")) {
                        String trim = parseObject.getString("hdwarn").trim();
                        if (!trim.isEmpty()) {
                            SpeechUtil.addOutline(trim);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resolvingRoundShip(FindResult findResult, String str) {
        JSONObject parseObject = JSON.parseObject(str);
        if (parseObject.containsKey("list")) {
            List<RoundShip> arrayList = new ArrayList();
            JSONArray jSONArray = parseObject.getJSONArray("list");
            for (int i = 0; i < jSONArray.size(); i++) {
                arrayList.add(JSON.parseObject(jSONArray.getString(i), RoundShip.class));
            }
            if (arrayList.size() > 0) {
                this.draw.drawRoundShipByFindResult(findResult, arrayList);
            }
        }
    }

    public void resolvingRoundShip1(FindResult findResult, String str) {
        JSONObject parseObject = JSON.parseObject(str);
        if (parseObject.containsKey("data")) {
            List<RoundShipNew> arrayList = new ArrayList();
            JSONArray jSONArray = parseObject.getJSONArray("data");
            if (jSONArray != null && jSONArray.size() > 0) {
                for (int i = 0; i < jSONArray.size(); i++) {
                    arrayList.add(JSON.parseObject(jSONArray.getString(i), RoundShipNew.class));
                }
            }
            if (arrayList.size() > 0) {
                this.draw.drawRoundShipByFindResult1(findResult, arrayList);
            }
        }
    }


}
