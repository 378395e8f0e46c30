/*
 * View contract for one video's page: its VideoInfo, reply batches with a refresh flag, and int
 * results for reply, collection and score. It also takes a download state, DownInfo progress, a
 * file path to load, and the VideoInfo passed to magicBuyVideoSuccess.
 */
package com.dorlatra.videowallpaper.view;

import com.dorlatra.videowallpaper.base.BaseContract;
import com.dorlatra.videowallpaper.bean.Reply;
import com.dorlatra.videowallpaper.bean.VideoInfo;
import com.dorlatra.videowallpaper.download.DownInfo;

import java.util.List;

public interface IVideoDetailView extends BaseContract.BaseView{
    void loadDetail(VideoInfo videoInfo);

    void loadReply(List<Reply> replies, boolean isRefresh);

    void replyCallBack(int result);

    void setDownload(int downloadState);

    void startDownload();

    void loadVedioWallpaper(String filePath);

    void collectionCallBack(int result);

    void updateProgress(DownInfo downInfo);

    void magicBuyVideoSuccess(VideoInfo videoInfo);

    void scoreCallBack(int result);
}
