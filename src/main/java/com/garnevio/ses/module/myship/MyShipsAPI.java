/*
 * Queries a ship-data HTTP service in two steps per call: getComKey fetches a seed string, hashes
 * it together with the account key using MD5, and only then is the actual query sent, carrying
 * that hash as its key parameter. Each request is built with its own number, 3000 to 3005, and an
 * expected result class, which OkClient uses when parsing the response. Results and errors reach
 * the caller through NetListener: callBack receives the parsed response, and callFalse receives
 * the failing request's id and its error. If fetching the key fails, that failure is passed on
 * through callFalse and the query is never sent. Only getShipId reshapes its response, turning it
 * into a list of FindResult.
 */
package com.garnevio.ses.module.myship;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garnevio.ses.domain.FindResult;
import com.garnevio.ses.module.myship.domain.FindShipIdResult;
import com.garnevio.ses.module.myship.domain.ShipBaseInfoResult;
import com.garnevio.ses.module.myship.domain.ShipByRectResult;
import com.garnevio.ses.module.myship.domain.ShipHistoryResult;
import com.garnevio.ses.module.myship.domain.ShipIdResult;
import com.garnevio.ses.module.myship.domain.ShipLatestResult;
import com.garnevio.ses.module.okhttpmanager.IResponseCallback;
import com.garnevio.ses.module.okhttpmanager.OkClient;
import com.garnevio.ses.module.okhttpmanager.bean.OkError;
import com.garnevio.ses.module.okhttpmanager.bean.RequestParam;
import com.garnevio.ses.module.okhttpmanager.API;

import java.util.ArrayList;
import java.util.List;

public class MyShipsAPI {

    /**
     * URL_COM_KEY是用来获取key的地址
     */
    private static final String URL_COM_KEY = com.garnevio.ses.utils.common.URLUtil.BASE_URL + "/lit/DataApiServer/getComKey";

    /**
     * Key是本账号分配的用于计算加密密钥的key
     */
    private static final String Key = "YOUR_MYSHIPS_API_KEY";

    /**
     * URL_FIND_SHIP是通过参数取船舶id
     */
    private static final String URL_FIND_SHIP = com.garnevio.ses.utils.common.URLUtil.BASE_URL + "/lit/DataApiServer/getShipId";

    /**
     * URL_SHIP_INFO是获取船舶信息
     */
    private static final String URL_SHIP_INFO = com.garnevio.ses.utils.common.URLUtil.BASE_URL + "/lit/DataApiServer/getShipBasicInformation";

    /**
     * URL_SHIP_HIS是获取轨迹查询接口
     */
    private static final String URL_SHIP_HIS = com.garnevio.ses.utils.common.URLUtil.BASE_URL + "/lit/DataApiServer/getShipHistorTrack";

    /**
     * 查询轨迹最新位置
     */
    private static final String URL_SHIP_LATEST = com.garnevio.ses.utils.common.URLUtil.BASE_URL + "/lit/DataApiServer/getShipLatest";

    /**
     * 根据矩形区域查询在该区域内所有船位信息
     */
    private static final String URL_SHIP_RECT = com.garnevio.ses.utils.common.URLUtil.BASE_URL + "/lit/DataApiServer/getShipByRect";

    /**
     * Sent unchanged as the shipTimeliness parameter, only by getShipByRect.
     */
    private static final String shipTimeliness = "0.5";

    /**
     * Equatorial earth radius in metres; getShipByRect divides a distance by the circumference it
     * gives.
     */
    public static double EARTH_RADIUS = 6378137;


    /**
     * 获取秘钥
     */
    private static void getComKey(final NetListener listener) {
        // The seed request, numbered 3000, expects plain String data; the reply must be JSON text
        // with a seedStr field, otherwise callFalse reports a key error.
        OkClient.request(new RequestParam(API.GET, 3000, URL_COM_KEY), String.class, new IResponseCallback() {
            // Start events are ignored here and in every request below.
            @Override
            public void onStart(int mTaskId) {

            }

            @Override
            public void onSuccess(int mTaskId, Object data) {
                JSONObject object = JSON.parseObject(data.toString());
                if (object.containsKey("seedStr")) {
                    String val = object.getString("seedStr");
                    // The key is the lowercase hex MD5 of the seed followed by Key; nothing caches
                    // it, so every public query fetches and hashes a fresh seed.
                    String seekeyMD5 = MyShipUtil.MD5(val + Key);
                    // listener is not null-checked here; each public method passes its own
                    // anonymous listener.
                    listener.callBack(seekeyMD5);
                } else {
                    listener.callFalse(mTaskId, new OkError("获取密钥出错"));
                }
            }

            @Override
            public void onError(int mTaskId, OkError error) {
                // Network errors from the seed request pass straight through with its task id.
                listener.callFalse(mTaskId, error);
            }
        });
    }

    /**
     * 获取船舶基本信息
     */
    public static void getShipBaseInfo(final String shipId, final NetListener listener) {
        // The query is built only inside callBack, after the key arrives; result is the hashed key
        // string. The request is numbered 3002 and expects a ShipBaseInfoResult.
        getComKey(new NetListener() {
            @Override
            public void callBack(Object result) {
                RequestParam param = new RequestParam(API.GET, 3002, URL_SHIP_INFO);
                param.put("key", result.toString());
                param.put("shipid", shipId);
                OkClient.request(param, ShipBaseInfoResult.class, new IResponseCallback() {
                    @Override
                    public void onStart(int mTaskId) {

                    }

                    @Override
                    public void onSuccess(int mTaskId, Object data) {
                        // A null listener is allowed: the response or error is then dropped, as in
                        // every query below.
                        if (listener != null) {
                            listener.callBack(data);
                        }
                    }

                    @Override
                    public void onError(int mTaskId, OkError error) {
                        if (listener != null) {
                            listener.callFalse(mTaskId, error);
                        }
                    }
                });
            }

            @Override
            public void callFalse(int mTaskId, OkError error) {
                // A failed key fetch ends here; the ship query is never sent.
                if (listener != null) {
                    listener.callFalse(mTaskId, error);
                }
            }
        });
    }

    /**
     * 根据中心点和半径查询
     */
    public static void getShipByRect(final Double x, final Double y, final double r, final NetListener listener) {
        // Turns the distance r in metres into degrees of arc as r / circumference * 360; for r =
        // 1000 that is about 0.0089832. The same offset is applied to both axes.
        double dragon = r / (2 * Math.PI * EARTH_RADIUS) * 360;

        // Bounds are degrees times 600000, the inverse of MyShipUtil.LonLatConvert, truncated
        // toward zero by the int cast: x = 116.4, r = 1000 gives xmin 69834610 and xmax 69845389.
        // x and y are boxed, so a null one throws before any request.
        final int xmin = (int) ((x - dragon) * 600000);
        final int ymin = (int) ((y - dragon) * 600000);
        final int xmax = (int) ((x + dragon) * 600000);
        final int ymax = (int) ((y + dragon) * 600000);

        getComKey(new NetListener() {
            @Override
            public void callBack(Object result) {
                // Numbered 3005; the four bounds go in as ints.
                RequestParam param = new RequestParam(API.GET, 3005, URL_SHIP_RECT);
                param.put("key", result.toString());
                param.put("xmin", xmin);
                param.put("ymin", ymin);
                param.put("xmax", xmax);
                param.put("ymax", ymax);
                param.put("shipTimeliness", MyShipsAPI.shipTimeliness);

                OkClient.request(param, ShipByRectResult.class, new IResponseCallback() {
                    @Override
                    public void onStart(int mTaskId) {

                    }

                    @Override
                    public void onSuccess(int mTaskId, Object data) {
                        if (listener != null) {
                            listener.callBack(data);
                        }
                    }

                    @Override
                    public void onError(int mTaskId, OkError error) {
                        if (listener != null) {
                            listener.callFalse(mTaskId, error);
                        }
                    }
                });
            }

            @Override
            public void callFalse(int mTaskId, OkError error) {
                if (listener != null) {
                    listener.callFalse(mTaskId, error);
                }
            }
        });
    }

    /**
     * 获取船舶历史轨迹
     */
    public static void getShipHistory(final String shipId, final String startTime, final String endTime, final NetListener listener) {
        getComKey(new NetListener() {
            @Override
            public void callBack(Object result) {
                // Numbered 3004; startTime and endTime are passed through as given, with no
                // checking or conversion.
                RequestParam param = new RequestParam(API.GET, 3004, URL_SHIP_HIS);
                param.put("key", result.toString());
                param.put("shipid", shipId);
                param.put("startTime", startTime);
                param.put("endTime", endTime);

                OkClient.request(param, ShipHistoryResult.class, new IResponseCallback() {
                    @Override
                    public void onStart(int mTaskId) {

                    }

                    @Override
                    public void onSuccess(int mTaskId, Object data) {
                        if (listener != null) {
                            listener.callBack(data);
                        }
                    }

                    @Override
                    public void onError(int mTaskId, OkError error) {
                        if (listener != null) {
                            listener.callFalse(mTaskId, error);
                        }
                    }
                });
            }

            @Override
            public void callFalse(int mTaskId, OkError error) {
                if (listener != null) {
                    listener.callFalse(mTaskId, error);
                }
            }
        });
    }


    /**
     * 根据模糊查询获取船舶id
     */
    public static void getShipId(final String value, final NetListener listener) {
        getComKey(new NetListener() {
            @Override
            public void callBack(Object result) {
                // Numbered 3001; term is the search text, sent as is.
                RequestParam param = new RequestParam(API.GET, 3001, URL_FIND_SHIP);
                param.put("key", result.toString());
                param.put("term", value);
                OkClient.request(param, FindShipIdResult.class, new IResponseCallback() {
                    @Override
                    public void onStart(int mTaskId) {

                    }

                    @Override
                    public void onSuccess(int mTaskId, Object data) {
                        // A successful request always reaches callBack with a list, which is empty
                        // when data is not a FindShipIdResult or holds no ships.
                        List<FindResult> results = new ArrayList<>();
                        if (data != null && data instanceof FindShipIdResult) {
                            FindShipIdResult shipResult = (FindShipIdResult) data;
                            if (shipResult.getResult() != null && shipResult.getResult().size() > 0) {
                                for (int j = 0; j < shipResult.getResult().size(); j++) {
                                    ShipIdResult shipIdResult = shipResult.getResult().get(j);
                                    FindResult result = new FindResult();
                                    // Each ShipIdResult becomes one FindResult: its ship id goes
                                    // to pid, its ship name to name, and the type is the fixed
                                    // value "船舶".
                                    result.setPid(shipIdResult.getShipid());
                                    result.setName(shipIdResult.getShipname());
                                    result.setType("船舶");
                                    results.add(result);
                                }
                            }
                        }

                        if (listener != null) {
                            listener.callBack(results);
                        }
                    }

                    @Override
                    public void onError(int mTaskId, OkError error) {
                        if (listener != null) {
                            listener.callFalse(mTaskId, error);
                        }
                    }
                });
            }

            @Override
            public void callFalse(int mTaskId, OkError error) {
                if (listener != null) {
                    listener.callFalse(mTaskId, error);
                }
            }
        });
    }


    /**
     * 查询船舶最新位置
     */
    public static void getShipLatest(final String shipId, final NetListener listener) {
        getComKey(new NetListener() {
            @Override
            public void callBack(Object result) {
                // Same two-step flow as getShipBaseInfo, numbered 3003 and expecting a
                // ShipLatestResult.
                RequestParam param = new RequestParam(API.GET, 3003, URL_SHIP_LATEST);
                param.put("key", result.toString());
                param.put("shipid", shipId);
                OkClient.request(param, ShipLatestResult.class, new IResponseCallback() {
                    @Override
                    public void onStart(int mTaskId) {

                    }

                    @Override
                    public void onSuccess(int mTaskId, Object data) {
                        if (listener != null) {
                            listener.callBack(data);
                        }
                    }

                    @Override
                    public void onError(int mTaskId, OkError error) {
                        if (listener != null) {
                            listener.callFalse(mTaskId, error);
                        }
                    }
                });
            }

            @Override
            public void callFalse(int mTaskId, OkError error) {
                if (listener != null) {
                    listener.callFalse(mTaskId, error);
                }
            }
        });
    }

    //网络监听
    public interface NetListener {

        /**
         * Receives the parsed response object; from getComKey it is the hashed key String, and
         * from getShipId it is a List of FindResult.
         */
        void callBack(Object result);

        /**
         * Receives the id of the request that failed, whether the key fetch or the query, along
         * with its error.
         */
        void callFalse(int mTaskId, OkError error);

    }
}
