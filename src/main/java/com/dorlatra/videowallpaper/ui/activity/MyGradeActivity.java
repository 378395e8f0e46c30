/*
 * Shows the user's grade screen: a level number, a percentile tip, the current and next level
 * labels, an experience progress bar and a list of privileges ticked or unticked by member type.
 * initDatas attaches this activity to the presenter, asks it for the grade and fills mList from
 * the stored member type. The presenter later calls load with a GradeDate to fill the header
 * views. configViews passes mList to the adapter with addAllData, so the rows shown depend on what
 * mList holds at that point.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseActivity;
import com.dorlatra.videowallpaper.bean.GradeDate;
import com.dorlatra.videowallpaper.bean.SettingInfo;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.component.AppComponent;
import com.dorlatra.videowallpaper.component.DaggerMainComponent;
import com.dorlatra.videowallpaper.presenter.MyGradePresenter;
import com.dorlatra.videowallpaper.ui.adapter.CommonSettingAdapter;
import com.dorlatra.videowallpaper.view.IMyGradeView;

import java.util.ArrayList;
import java.util.List;

public class MyGradeActivity extends BaseActivity<MyGradePresenter> implements IMyGradeView, CommonSettingAdapter.OnItemClickListener {

    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_grade)
    TextView tv_grade;
    @Bind(R.id.tv_grade_tip)
    TextView tv_grade_tip;
    @Bind(R.id.tv_lv1)
    TextView tv_lv1;
    @Bind(R.id.tv_lv2)
    TextView tv_lv2;
    @Bind(R.id.progress_bar)
    ProgressBar progress_bar;
    @Bind(R.id.tv_grade_tip2)
    TextView tv_grade_tip2;


    /**
     * Created in configViews; null before that runs.
     */
    private CommonSettingAdapter mAdapter;
    /**
     * Filled only by initList, one entry per privilege row; the activity never clears it.
     */
    private List<SettingInfo.SettingBean> mList = new ArrayList<SettingInfo.SettingBean>();

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("我的等级");
        mCommonToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_grade;
    }

    @Override
    public void initDatas() {
        // Attach first so the presenter has a view to deliver load or showError to when getMyGrade
        // answers.
        mPresenter.attachView(this);
        mPresenter.getMyGrade();
        // Reads only the stored member type, not the grade response, so the rows do not wait for
        // the network.
        initList();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the generated component around the shared AppComponent and injects this activity.
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in initDatas.
        mPresenter.detachView();
    }

    @Override
    public void configViews() {
        // Fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CommonSettingAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        // Hands over the rows already in mList.
        mAdapter.addAllData(mList);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void showError() {
    }

    @Override
    public void complete() {

    }

    @Override
    public void onItemClick(View view, int position) {

    }


    /**
     * Member type 0 ticks only the first of five rows, and type 1 ticks the first four of five.
     * Type 2 builds four rows, all ticked, and leaves out the golden discount row. Any other value
     * adds nothing and leaves the list empty. The discount row embeds getSPGoldenOff, so a value
     * of 8 puts 8 between the two text parts.
     */
    private void initList() {
        switch (UserInfo.getSPMemberType()) {
            case 0:
                mList.add(new SettingInfo.SettingBean("", "上传作品权限", R.drawable.icon_selected, 0, "", SettingInfo.SettingLayoutStyle.Normal));
                mList.add(new SettingInfo.SettingBean("", "设置本地视频为壁纸", R.drawable.icon_unselect, 0, "", SettingInfo.SettingLayoutStyle.Normal));
                mList.add(new SettingInfo.SettingBean("", "图标特别标示", R.drawable.icon_unselect, 0, "", SettingInfo.SettingLayoutStyle.Normal));
                mList.add(new SettingInfo.SettingBean("", "黄金VIP尊享" + UserInfo.getSPGoldenOff() + "折优惠", R.drawable.icon_unselect, 0, "", SettingInfo.SettingLayoutStyle.Normal));
                mList.add(new SettingInfo.SettingBean("", "钻石VIP永久免费", R.drawable.icon_unselect, 0, "", SettingInfo.SettingLayoutStyle.Normal));
                break;
            case 1:
                mList.add(new SettingInfo.SettingBean("", "上传作品权限", R.drawable.icon_selected, 0, "", SettingInfo.SettingLayoutStyle.Normal));
                mList.add(new SettingInfo.SettingBean("", "设置本地视频为壁纸", R.drawable.icon_selected, 0, "", SettingInfo.SettingLayoutStyle.Normal));
                mList.add(new SettingInfo.SettingBean("", "图标特别标示", R.drawable.icon_selected, 0, "", SettingInfo.SettingLayoutStyle.Normal));
                mList.add(new SettingInfo.SettingBean("", "黄金VIP尊享" + UserInfo.getSPGoldenOff() + "折优惠", R.drawable.icon_selected, 0, "", SettingInfo.SettingLayoutStyle.Normal));
                mList.add(new SettingInfo.SettingBean("", "钻石VIP永久免费", R.drawable.icon_unselect, 0, "", SettingInfo.SettingLayoutStyle.Normal));
                break;
            case 2:
                mList.add(new SettingInfo.SettingBean("", "上传作品权限", R.drawable.icon_selected, 0, "", SettingInfo.SettingLayoutStyle.Normal));
                mList.add(new SettingInfo.SettingBean("", "设置本地视频为壁纸", R.drawable.icon_selected, 0, "", SettingInfo.SettingLayoutStyle.Normal));
                mList.add(new SettingInfo.SettingBean("", "图标特别标示", R.drawable.icon_selected, 0, "", SettingInfo.SettingLayoutStyle.Normal));
                mList.add(new SettingInfo.SettingBean("", "钻石VIP永久免费", R.drawable.icon_selected, 0, "", SettingInfo.SettingLayoutStyle.Normal));
                break;
        }
    }

    @Override
    public void load(GradeDate data) {
        GradeDate.GradeInfo gradeInfo = data.getData();
        // A response without grade info leaves every header view as it was.
        if (gradeInfo != null) {
            // Appending "" turns the number into text; setText with a bare int would treat it as a
            // string resource id.
            tv_grade.setText(gradeInfo.getGrade() + "");
            tv_grade_tip.setText("击败" + gradeInfo.getPercent() + "的用户");
            // Html.fromHtml draws the number after "LV." in red, bold and enlarged.
            tv_lv1.setText(Html.fromHtml("LV." + "<font color ='#FF0000'><B><big>" + gradeInfo.getGrade() + "</big></B></font>"));
            // The second label is always one level above, e.g. grade 3 shows LV.3 and LV.4.
            int lv2 = gradeInfo.getGrade() + 1;
            tv_lv2.setText(Html.fromHtml("LV." + "<font color ='#FF0000'><B><big>" + lv2 + "</big></B></font>"));
            // Multiplying by 1f makes the division floating-point before scaling to percent, e.g.
            // 30 of 120 gives 0.25 × 100 = 25; the cast then truncates any fraction.
            progress_bar.setProgress((int) (gradeInfo.getCurrentEx() * 1f / gradeInfo.getNextEx() * 100));
            // Shows the same two values as raw text, e.g. 30/120 followed by the label.
            tv_grade_tip2.setText(gradeInfo.getCurrentEx() + "/" + gradeInfo.getNextEx() + "经验值");
        }

    }
}
