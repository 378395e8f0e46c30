/*
 * View contract that receives the Classify list to choose from, and a no-argument callback once an
 * upload succeeds.
 */
package com.dorlatra.videowallpaper.view;

import com.dorlatra.videowallpaper.base.BaseContract;
import com.dorlatra.videowallpaper.bean.Classify;

import java.util.List;

public interface IUploadVideoView extends BaseContract.BaseView{
    void setClassifyList(List<Classify> classifyList);

    void uploadSuccess();
}
