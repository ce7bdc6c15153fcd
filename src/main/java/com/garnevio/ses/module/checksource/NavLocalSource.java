/*
 * Decides which map resources must be downloaded by comparing a server-supplied SourceEntity with
 * files under the TPK folder of external storage; the resources are TPK files, a data file and a
 * CPU-specific face library. check fetches the entity over HTTP or falls back to the cached copy.
 * startCheck then runs getExternal on a worker thread, which reports a missing storage path or
 * folder to the Handler, or else hands off to checkLocalFile. checkLocalFile marks present files
 * whose MD5 matches as ok, queues the rest in a fresh DownLoadEntitys, attaches that list to the
 * entity, and the entity is posted on EventBus. getDownLoadList reruns the check from the cached
 * entity and posts only the list, as a sticky event.
 */
package com.garnevio.ses.module.checksource;

import android.os.Handler;

import com.garnevio.ses.base.BaseApplication;
import com.garnevio.ses.domain.DownLoadEntitys;
import com.garnevio.ses.domain.SourceEntity;
import com.garnevio.ses.domain.libcpu.CpuUtil;
import com.garnevio.ses.domain.libcpu.SoUtil;
import com.garnevio.ses.domain.update.FaceSoBean;
import com.garnevio.ses.module.event.EventUtil;
import com.garnevio.ses.module.okhttpmanager.IResponseCallback;
import com.garnevio.ses.module.okhttpmanager.OkClient;
import com.garnevio.ses.module.okhttpmanager.bean.OkError;
import com.garnevio.ses.module.okhttpmanager.bean.RequestParam;
import com.garnevio.ses.utils.CacheManager;
import com.garnevio.ses.utils.FileOperation;
import com.garnevio.ses.module.okhttpmanager.API;
import com.garnevio.ses.utils.common.Constants;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;

public class NavLocalSource {
    /**
     * Cache key for the SourceEntity; MD5 values share the same CacheManager, each keyed by its
     * download URL.
     */
    private final String SOURE_CACHE_ID="MAP_SOURCE_ENTITY";
    private FileOperation fo;
    private SourceEntity sourceEntity;
    private DownLoadEntitys downLoadEntitys;
    /**
     * Receives what=1 when no external storage path is found and what=2 when the TPK folder is
     * absent; it may be null, and then both cases pass silently.
     */
    private Handler handler;

    public NavLocalSource(Handler handler) {
        this.handler=handler;
        fo=new FileOperation();
    }

    /**
     * 首次检测地图资源
     */
    public void check() {
        //先判断内存中是否存在资源实体内容
        if (sourceEntity == null) {
            //访问接口，获取内容，并缓存
            OkClient.request(new RequestParam(API.GET, Constants.REQUEST_CODE_CHECK_SOURCE_TAG, com.garnevio.ses.utils.common.URLUtil.BASE_URL + "/lit/net/download/source100.html"), SourceEntity.class, new IResponseCallback() {
                @Override
                public void onStart(int code) {

                }

                @Override
                public void onSuccess(int code, Object data) {
                    // A response of any other type is ignored, so nothing is cached, checked or
                    // reported.
                    if (data instanceof SourceEntity) {
                        SourceEntity sourceEntity = (SourceEntity) data;
                        CacheManager.getInstance().save(SourceEntity.class, sourceEntity, SOURE_CACHE_ID);
                        startCheck(sourceEntity);

                    }
                }

                @Override
                public void onError(int code, OkError error) {
                    // A network failure falls back to the last cached entity, so the check still
                    // works offline after one successful fetch.
                    SourceEntity sourceEntity = CacheManager.getInstance().get(SourceEntity.class, SOURE_CACHE_ID);
                    if (sourceEntity != null) {
                        startCheck(sourceEntity);
                    } else {
                        //告诉用户应该检查网络
                        EventUtil.sendErrorEvent(code,error);
                    }
                }
            });
        } else {
            CacheManager.getInstance().save(SourceEntity.class, sourceEntity, SOURE_CACHE_ID);
            startCheck(sourceEntity);

        }

    }

    private void startCheck(SourceEntity sourceEntity) {
        // The entity is stored in the field before the thread starts, because checkLocalFile,
        // running on that thread, reads it from there.
        this.sourceEntity = sourceEntity;
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The entity is posted after getExternal returns, even when storage or the TPK
                    // folder was missing; in that case it is posted without a new download list.
                    getExternal();
                    //将检测后修改的实体通知ui进行更改
                    EventBus.getDefault().post(NavLocalSource.this.sourceEntity);
                } catch (Exception ex) {
                    // Any exception thrown during the check becomes an error event with code 1000,
                    // and the entity post is skipped.
                    EventUtil.sendErrorEvent(1000,new OkError("地图资源检测失败"));
                }
            }
        });
        th.start();
    }

    /**
     * 判断是否内存卡
     */
    private void getExternal() {
        String soruce = fo.getExternalStoragepath();
        if (soruce == null) {
            if (handler != null) {
                handler.sendEmptyMessage(1);
            }
        } else {
            //判断/storageemulated/0/TPK文件夹下的文件是否正常
            String filefolder = soruce + "/TPK";
            if (fo.fileExist(filefolder, true)) {
                checkLocalFile(filefolder);
            } else {
                if (handler != null) {
                    handler.sendEmptyMessage(2);
                }
            }
        }
    }

    /**
     * 检测 /storageemulated/0/TPK文件夹下的文件
     */
    private void checkLocalFile(String filefolder) {
        if (sourceEntity == null) return;
        // A new DownLoadEntitys is created on each run, so entries from an earlier check never
        // carry over.
        downLoadEntitys =new DownLoadEntitys();
        if (sourceEntity.getTpks()!=null&&sourceEntity.getTpks().size()>0) {
            for (int i=0;i<sourceEntity.getTpks().size();i++){
                SourceEntity.Tpk tpk=sourceEntity.getTpks().get(i);
                String local=filefolder+"/"+tpk.getFile();
                // An entry whose file name resolves outside the TPK folder is skipped entirely: it
                // gets no local path, is not queued and is not marked ok.
                if (!isInFolder(filefolder, local)) {
                    continue;
                }
                tpk.setmLocal(local);
                if (fo.fileExist(local)) {
                    //文件存在，判断md5值是否正确
                    //1.先判断缓存中是否存在值，否则再进行计算
                    String cachemd5 = getCacheMd5(tpk.getUrl());
                    // A cached MD5 equal to the expected one, compared case-insensitively, is
                    // accepted without hashing the file; only on a cache miss or mismatch is the
                    // whole file hashed. For example, a cache holding ABC12 for this URL with
                    // abc12 expected skips hashing.
                    if (cachemd5 == null || !cachemd5.toLowerCase().equals(tpk.getMd5().toLowerCase())) {
                        //缓存中没有值
                        String filemd5 = fo.fileToMD5(local);
                        if (!filemd5.toLowerCase().equals(tpk.getMd5().toLowerCase())) {
                            //表示执行更新
                            sourceEntity.setNoUpdate(false);
                            addTPK(tpk);
                        } else {
                            //tpk文件存在，一处地图文件
                            setCacheMd5(tpk.getUrl(), filemd5.toLowerCase());
                            //change 实体表示已经存在
                            tpk.setIsok(true);
                            // Only a verified TPK sets haveTpk, so the flag keeps its prior value
                            // when every TPK is missing or mismatched.
                            sourceEntity.setHaveTpk(true);
                        }
                    } else {
                        //change 实体表示已经存在
                        tpk.setIsok(true);
                        sourceEntity.setHaveTpk(true);
                    }
                } else {
                    //表示文件不存在，更新
                    //change 更新标识为0
                    sourceEntity.setNoUpdate(false);
                    addTPK(tpk);
                }
            }
        }

        // The data file goes through the same cache-then-hash check as the TPKs, but a verified
        // data file does not set haveTpk, and a freshly computed hash is not written to the cache.
        if (sourceEntity.getDatas() != null
                && isInFolder(filefolder, filefolder + "/" + sourceEntity.getDatas().getFile())) {
            SourceEntity.Datas datas = sourceEntity.getDatas();
            String local = filefolder + "/" + datas.getFile();
            datas.setmLocal(local);
            if (fo.fileExist(local)) {
                //如果文件存在，检查md5是否正确
                String cacheMd5 = getCacheMd5(datas.getUrl());
                if (cacheMd5 == null || !cacheMd5.toLowerCase().equals(datas.getMd5().toLowerCase())) {
                    String MD5 = fo.fileToMD5(local);
                    if (!MD5.toLowerCase().equals(datas.getMd5().toLowerCase())) {

                        sourceEntity.setNoUpdate(false);
                        addData(datas);
                    } else {
                        //md5正确
                        datas.setIsok(true);
                    }
                } else {
                    //md5正确
                    datas.setIsok(true);
                }
            } else {
                //文件不存在，更新
                sourceEntity.setNoUpdate(false);
                addData(datas);
            }
        }

        //如果other文件没有默认下载
        if (sourceEntity.getOthers() != null && sourceEntity.getOthers().size() > 0) {
            for (int i = 0; i < sourceEntity.getOthers().size(); i++) {
                FaceSoBean faceSoBean = sourceEntity.getOthers().get(i);
                String s= CpuUtil.getCpuType();
                System.out.println("结果是："+s);
                String cpuType =s ;
                // Only an entry whose key equals the CPU type string is used, and it is queued
                // only if libarcsoft_face.so cannot be found; its local path is the folder plus
                // the key rather than a file name.
                if (cpuType.equals(faceSoBean.getKey())){
                    //下载对应的版本文件
                    //如果修改，那么local必须修改
                    faceSoBean.setmLocal(filefolder+"/"+faceSoBean.getKey());
                    if(!SoUtil.isSoExists(BaseApplication.getInstance(),"libarcsoft_face.so")){
                        addFaceOs(faceSoBean);
                    }
                }
            }
        }
        // The list is attached even when empty, which signals that nothing needs downloading.
        sourceEntity.setDownLoadEntities(downLoadEntitys);
    }

    /**
     * 添加实体列表
     *
     * @param tpk
     */
    private void addTPK(SourceEntity.Tpk tpk) {
        // Each download entry carries the expected MD5 and the local path set during the check.
        DownLoadEntitys.DownLoadEntity entity = downLoadEntitys.CreateDownEntity(tpk.getMd5(), tpk.getName(), tpk.getUrl(), tpk.getVersion(), tpk.getmLocal());
        downLoadEntitys.getEntities().add(entity);
    }

    private void addData(SourceEntity.Datas datas) {
        DownLoadEntitys.DownLoadEntity entity = downLoadEntitys.CreateDownEntity(datas.getMd5(), datas.getName(), datas.getUrl(), datas.getVersion(), datas.getmLocal());
        downLoadEntitys.getEntities().add(entity);
    }

    private void addFaceOs(FaceSoBean faceSoBean){
        DownLoadEntitys.DownLoadEntity entity = downLoadEntitys.CreateDownEntity(faceSoBean.getMd5(), faceSoBean.getName(), faceSoBean.getUrl(), faceSoBean.getVersion(), faceSoBean.getmLocal());
        downLoadEntitys.getEntities().add(entity);
    }

    private boolean isInFolder(String filefolder, String local) {
        try {
            String base = new File(filefolder).getCanonicalPath();
            String target = new File(local).getCanonicalPath();
            // Canonical paths resolve .. segments and links, and the trailing separator rules out
            // the folder itself and sibling folders with the same prefix. With folder /sdcard/TPK,
            // a.tpk passes; ../b.tpk resolves to /sdcard/b.tpk and fails; /sdcard/TPK2/c also
            // fails.
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside, so its entry is skipped.
            return false;
        }
    }

    private String getCacheMd5(String url) {
        return CacheManager.getInstance().get(String.class, url);
    }

    private void setCacheMd5(String url, String md5) {
        CacheManager.getInstance().save(String.class, md5, url);
    }

    /**
     * 已经进行过一次检测，直接获得下载列表
     */
    public void getDownLoadList() {

        // Nothing runs, and no event is posted, when no entity has ever been cached.
        SourceEntity sourceEntityCache = CacheManager.getInstance().get(SourceEntity.class, SOURE_CACHE_ID);
        if (sourceEntityCache != null) {
            sourceEntity = sourceEntityCache;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        //更细检测下载列表
                        getExternal();

                    }catch (Exception ex){
                        //检测失败时仍在finally中发布下载列表
                    }finally {
                        // The finally block posts even after a failed check. When storage or the
                        // folder is missing, the entity keeps its earlier list, and when it has
                        // none an empty DownLoadEntitys is posted. Sticky posting lets subscribers
                        // that register later still receive it.
                        if(sourceEntity.getDownLoadEntities()==null){
                            EventBus.getDefault().postSticky(new DownLoadEntitys());
                        }else
                            EventBus.getDefault().postSticky(sourceEntity.getDownLoadEntities());
                    }
                }
            }).start();
        }
    }
}
