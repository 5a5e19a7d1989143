// Stand-in for the camera SDK com.aidriving.library_core: the cloud-recording manager. A camera with a
// cloud plan records continuously from its bind time in fixed-length files (standin.cloud.CloudStore);
// the files live in an object store at the server's origin, served by the HTTP stand-in, whose keys come
// with each file (CloudServer) so the app can sign the file URLs.
package com.aidriving.library_core.manager.cloud;

import android.content.Context;

import com.aidriving.library_core.ZtAppSdk;
import com.aidriving.library_core.callback.IBatchCloudVideoListCallback;
import com.aidriving.library_core.callback.IIntArrayListCallback;
import com.aidriving.library_core.platform.PlatformManager;
import com.aidriving.library_core.platform.bean.response.GetDeviceListRes;
import com.aidriving.library_core.platform.bean.response.cloud.BatchServerRecordModel;
import com.aidriving.library_core.platform.bean.response.cloud.CloudServer;
import com.aidriving.library_core.utils.SdkCall;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import standin.cloud.CloudStore;

public class CloudManager {
    /** Files per playable segment (with 60 s files, 10-minute segments). */
    public static final int SEGMENT_FILES = 10;

    private static CloudStore store() { return CloudStore.get(); }

    private static CloudServer cloudServer() {
        CloudStore s = store();
        CloudServer c = new CloudServer();
        c.accessKeyId = s.cloudAccessKeyId;
        c.accessSecretKey = s.cloudAccessSecret;
        c.bucket = s.cloudBucket;
        c.endPoint = ZtAppSdk.getInstance().origin();
        return c;
    }

    /** A day's ("yyyy-MM-dd") files of every channel; deviceTs > 0 leaves out files that ended before it. */
    public void getBatchCloudRecord(Context context, GetDeviceListRes.CameraModel model, String date, long deviceTs,
                                    String appId, String appKey, IBatchCloudVideoListCallback cb) {
        SdkCall.call(() -> {
            store().checkApp(appId, appKey);
            BatchServerRecordModel r = new BatchServerRecordModel();
            r.uid = model.getUid();
            r.date = date;
            r.cloudServer = cloudServer();
            for (CloudStore.CloudFile f : store().cloudDay(PlatformManager.getToken(), model.getUid(), date, deviceTs)) {
                BatchServerRecordModel.RecordFile x = new BatchServerRecordModel.RecordFile();
                x.channel = f.channel;
                x.type = f.type;
                x.beginTime = f.begin;
                x.endTime = f.end;
                x.filePath = f.objectPath;
                r.files.add(x);
            }
            return r;
        }, cb::onSuccess, cb::onError);
    }

    /**
     * Sorts a day's files into the channel lists (0..2) as segments of up to SEGMENT_FILES back-to-back
     * files, each file in the segment's subList. Returns 1, or -1 when there is nothing to play.
     */
    public int processRecordFileModes(BatchServerRecordModel res, ArrayList<CloudRecordFileModel> channel0,
                                      ArrayList<CloudRecordFileModel> channel1, ArrayList<CloudRecordFileModel> channel2) {
        if (res == null || res.files.isEmpty()) return -1;
        List<ArrayList<CloudRecordFileModel>> channels = Arrays.asList(channel0, channel1, channel2);
        List<BatchServerRecordModel.RecordFile> files = new ArrayList<>(res.files);
        files.sort(Comparator.comparingLong(f -> f.beginTime));
        int added = 0;
        for (int ch = 0; ch < channels.size(); ch++) {
            CloudRecordFileModel seg = null;
            for (BatchServerRecordModel.RecordFile f : files) {
                if (f.channel != ch) continue;
                if (seg == null || seg.endTime != f.beginTime || seg.getSubList().size() >= SEGMENT_FILES) {
                    seg = new CloudRecordFileModel(f.beginTime, f.endTime, 0, f.filePath, res.cloudServer);
                    channels.get(ch).add(seg);
                }
                seg.getSubList().add(new CloudRecordFileModel(f.beginTime, f.endTime, f.type, f.filePath, res.cloudServer));
                seg.endTime = f.endTime;
                added++;
            }
        }
        return added > 0 ? 1 : -1;
    }

    /** For each day of month "yyyyMM", 1 if the channel (uid, or uid_0 for several channels) has recordings. */
    public void getCloudMonthRecord(String cloudHost, String channelId, String yyyyMM, String appId, String appKey, IIntArrayListCallback cb) {
        SdkCall.call(() -> {
            store().checkApp(appId, appKey);
            return store().cloudMonth(PlatformManager.getToken(), channelId, yyyyMM);
        }, cb::onSuccess, cb::onError);
    }

    /** The SDK runs no file concatenation of its own here (the app concatenates with FFmpegKit), so there is nothing to stop. */
    public void stopCatVideFile() {
    }
}
