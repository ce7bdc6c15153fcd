/*
 * Turns server JSON replies into map drawings and shared application state. resolvingResult takes
 * one periodic report and handles its sections in a fixed order: nearby warnings, surrounding
 * ships, the local ship, messages, warn messages, the area flag and the channel warning. Along the
 * way it writes static fields of MapSource, reads switches from NavSetting, stores messages
 * through SqlUtil, queues speech through SpeechUtil and posts a WarnNotice on the EventBus. The
 * whole method sits in one try, so an exception in an early section skips every later one.
 * resolvingRoundShip and resolvingRoundShip1 parse a ship list for a FindResult, from "list" or
 * "data", and draw it through the same DrawGeometry.
 */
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
    /**
     * Drawing target for every parsed result, supplied once through the constructor.
     */
    private DrawGeometry draw;

    public CheckReportResult(DrawGeometry drawGeometry) {
        this.draw = drawGeometry;
    }

    public void resolvingResult(String json) {
        try {
            // The nearby-warning layer is emptied before anything is parsed, so warnings from an
            // earlier report never stay on the map, even when this report is malformed or warnings
            // are switched off.
            MapSource.myNearWLayer.getGraphics().clear();
            JSONObject report = JSON.parseObject(json);
            // Warnings are drawn only when the first layer name is in SETTING_WARNLAYERS, the warn
            // switch is on and the report has Navigatwarning.list. Each array element is re-read
            // as a string and mapped to a Navigatwarning.
            if (NavSetting.SETTING_WARNLAYERS.contains("海事") && NavSetting.SETTING_OPEN_WARN && report.containsKey("Navigatwarning") && report.getJSONObject("Navigatwarning").containsKey("list")) {
                List warnings = new ArrayList();
                JSONArray warningArray = JSON.parseArray(report.getJSONObject("Navigatwarning").getString("list"));
                for (int i = 0; i < warningArray.size(); i++) {
                    warnings.add(JSON.parseObject(warningArray.getString(i), Navigatwarning.class));
                }
                this.draw.drawNavWarning(warnings);
            }
            // With the MYSHP source, the report's roundship list is ignored and the ships already
            // in MapSource.roundShips are redrawn. Otherwise the report's list first replaces
            // MapSource.roundShips, and then the ships are drawn.
            if (NavSetting.AisSource == NavSetting.AisType.MYSHP) {

                this.draw.drawRoundShip();
            } else if (report.containsKey("roundship") && report.getJSONObject("roundship").containsKey("list")) {
                MapSource.roundShips = JSON.parseArray(report.getJSONObject("roundship").getString("list"), RoundShip.class);
                this.draw.drawRoundShip();
            }
            if (report.containsKey("localship")) {
                // After the bean mapping, ship_name, ship_type and ship_length are copied from the
                // raw object by hand and override whatever the mapping set.
                Localship localship = JSON.parseObject(report.getString("localship"), Localship.class);
                if (localship.getShipid() != null) {
                    try {
                        JSONObject localshipJson = report.getJSONObject("localship");
                        if (localshipJson.containsKey("ship_name")) {
                            localship.setShipName(localshipJson.getString("ship_name"));
                        }
                        if (localshipJson.containsKey("ship_type")) {
                            localship.setShipType(localshipJson.getString("ship_type"));
                        }
                        if (localshipJson.containsKey("ship_length")) {
                            localship.setShipLength(localshipJson.getString("ship_length"));
                        }
                        // Blank tonnage, power and length become "0". If any of them is null, the
                        // trim throws, the catch at 135 takes it, and MapSource.localship keeps
                        // its previous value.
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
                        // The name is copied to currentLocation only when it is not blank, so an
                        // empty name never overwrites a known one.
                        if (!(localship.getShipName() == null || localship.getShipName().trim().isEmpty())) {
                            MapSource.currentLocation.setShipname(localship.getShipName());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (report.containsKey("message")) {
                // Messages with a null msgId are not stored in the database but still go to
                // speech. addMessage is called even when the list is empty.
                List messages = JSON.parseArray(report.getString("message"), Message.class);
                if (messages != null && messages.size() > 0) {
                    for (int i = 0; i < messages.size(); i++) {
                        if (((Message) messages.get(i)).getMsgId() != null) {
                            SqlUtil.dbHelper.insertMessage((Message) messages.get(i));
                        }
                    }
                }
                SpeechUtil.addMessage(messages);
            }
            if (report.containsKey("warnmessage")) {
                List warnMessages = JSON.parseArray(report.getString("warnmessage"), WarnMessage.class);
                if (warnMessages != null && warnMessages.size() > 0) {
                    SpeechUtil.addWarnMessage(warnMessages);
                }
                // A WarnNotice is posted for every report that has the key, including one with an
                // empty list, while speech is queued only for a non-empty list.
                EventBus.getDefault().post(new WarnNotice(warnMessages));
            }
            if (report.containsKey("layer")) {
                // A layer of "0" sets inJSArea true and any other value sets it false. A report
                // without the key leaves the flag unchanged.
                if (report.getString("layer").equals("0")) {
                    MapSource.inJSArea = true;
                } else {
                    MapSource.inJSArea = false;
                }
            }
            if (NavSetting.SETTING_WARNLAYERS.contains("航道偏离") && NavSetting.SETTING_OPEN_WARN) {
                // failures while reading the channel-deviation warning are silently ignored
                try {
                    // The channel warning is spoken only above speed 3.0 and only when it is not
                    // blank after trimming. For example, at speed 2.5 even a non-empty hdwarn is
                    // skipped.
                    if (MapSource.currentLocation.getSpeed() > 3.0d && report.containsKey("hdwarn")) {
                        String hdWarn = report.getString("hdwarn").trim();
                        if (!hdWarn.isEmpty()) {
                            SpeechUtil.addOutline(hdWarn);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        } catch (Exception e) {
            // Printing here means any failure ends the report silently, and the sections after the
            // failing one are not applied.
            e.printStackTrace();
        }
    }

    public void resolvingRoundShip(FindResult findResult, String json) {
        JSONObject result = JSON.parseObject(json);
        // Exceptions from parsing are not caught in this method and reach the caller. A missing
        // key or an empty list leads to no draw call.
        if (result.containsKey("list")) {
            List<RoundShip> roundShips = new ArrayList();
            JSONArray shipArray = result.getJSONArray("list");
            for (int i = 0; i < shipArray.size(); i++) {
                roundShips.add(JSON.parseObject(shipArray.getString(i), RoundShip.class));
            }
            if (roundShips.size() > 0) {
                this.draw.drawRoundShipByFindResult(findResult, roundShips);
            }
        }
    }

    /**
     * Differs from resolvingRoundShip in reading "data" into RoundShipNew objects and in
     * tolerating a null array. Drawing goes through drawRoundShipByFindResult1, and only when at
     * least one ship was parsed.
     */
    public void resolvingRoundShip1(FindResult findResult, String json) {
        JSONObject result = JSON.parseObject(json);
        if (result.containsKey("data")) {
            List<RoundShipNew> roundShips = new ArrayList();
            JSONArray shipArray = result.getJSONArray("data");
            if (shipArray != null && shipArray.size() > 0) {
                for (int i = 0; i < shipArray.size(); i++) {
                    roundShips.add(JSON.parseObject(shipArray.getString(i), RoundShipNew.class));
                }
            }
            if (roundShips.size() > 0) {
                this.draw.drawRoundShipByFindResult1(findResult, roundShips);
            }
        }
    }


}
