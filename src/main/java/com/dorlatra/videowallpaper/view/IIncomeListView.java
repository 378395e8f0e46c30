/*
 * View contract receiving batches of MagicTrad records, with a flag marking whether each batch
 * comes from a refresh.
 */
package com.dorlatra.videowallpaper.view;

import com.dorlatra.videowallpaper.base.BaseContract;
import com.dorlatra.videowallpaper.bean.MagicTrad;

import java.util.List;

public interface IIncomeListView extends BaseContract.BaseView{
    void load(List<MagicTrad> trades, boolean isRefresh);

}
