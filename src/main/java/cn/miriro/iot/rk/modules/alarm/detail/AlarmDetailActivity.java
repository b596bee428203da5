/*
 * Shows one alarm's device details and readings, and lets the user send the alarm for processing.
 * init reads the alarm id from the "alarm" extra, and initData passes that id to
 * AlarmDetailPresenter. The presenter answers through the AlarmDetailView callbacks: showLoading
 * while waiting, setData with the loaded Alarm, or showError with a retry. setData fills the text
 * views, rebuilds the grouped list and then hides the loading view. Coming back from the
 * processing screen reloads the alarm.
 */
package cn.miriro.iot.rk.modules.alarm.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.base.BaseActivity;
import cn.miriro.iot.rk.entity.Alarm;
import cn.miriro.iot.rk.modules.alarm.process.AlarmProcessActivity;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public class AlarmDetailActivity extends BaseActivity<AlarmDetailView, AlarmDetailPresenter> implements AlarmDetailView {

    @BindView(R.id.emptyView)
    QMUIEmptyView emptyView;
    @BindView(R.id.groupListView)
    QMUIGroupListView mGroupListView;

    /**
     * Last alarm given to setData; the process button reads it when clicked, so it sends the
     * current record.
     */
    public Alarm alarm;
    /**
     * Id read in init and sent with every load, including reloads and error retries.
     */
    public String alarmId;

    @Override
    protected AlarmDetailPresenter createPresenter() {
        return new AlarmDetailPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_alarm_detail;
    }

    @Override
    public void init() {
        setTitle("报警信息");
        // Read as a String id even though the key is "alarm"; the list screen stores alarm.id
        // under this key.
        alarmId = (String) getIntent().getSerializableExtra("alarm");
    }

    @Override
    public void initData() {
        mPresenter.initData(alarmId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result, whatever its request code, reloads the alarm so that changes made while
        // processing show here.
        super.onActivityResult(requestCode, resultCode, data);
        initData();
    }

    @Override
    public void setData(Alarm data) {
        alarm = data;

        TextView name = findViewById(R.id.name);
        name.setText(alarm.devName);
        TextView status = findViewById(R.id.status);
        // A status of "1" shows as online (在线); any other value shows as offline.
        status.setText(alarm.devStatus.equals("1") ? "在线" : "离线");
        TextView sn = findViewById(R.id.sn);
        sn.setText(alarm.devSn);
        TextView place = findViewById(R.id.place);
        if (alarm.devPlace == null || alarm.devPlace.equals("")) {
            place.setText("无");
        } else {
            place.setText(alarm.devPlace);
        }
        // 处理
        final Button process = findViewById(R.id.process);
        // Sends the whole Alarm, not just its id, under the "alarm" key with request code 1.
        process.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("alarm", alarm);
                startActivityForResult(AlarmProcessActivity.class,bundle,1);
            }
        });
        // Only a processed value of exactly "1" hides the button; null or any other value keeps it
        // visible.
        if("1".equals(alarm.processed)){
            process.setVisibility(View.GONE);
        }else{
            process.setVisibility(View.VISIBLE);
        }

        QMUICommonListItemView msgItem = mGroupListView.createItemView("报警内容");
        if(alarm.msg!=null){
            msgItem.setDetailText(alarm.msg);
        }else{
            msgItem.setDetailText("无");
        }

        QMUICommonListItemView curValueItem = mGroupListView.createItemView("当前值");
        if(alarm.curValue!=null){
            // Value and unit are joined with no space, e.g. "25" and "°C" give "25°C". A null unit
            // shows the bare value and a null value shows 无, and the two limit items below follow
            // the same rule.
            if(alarm.unit!=null){
                curValueItem.setDetailText(alarm.curValue + alarm.unit);
            }else{
                curValueItem.setDetailText(alarm.curValue);
            }
        }else{
            curValueItem.setDetailText("无");
        }

        QMUICommonListItemView minValueItem = mGroupListView.createItemView("下限报警值");
        if(alarm.minValue!=null){
            if(alarm.unit!=null){
                minValueItem.setDetailText(alarm.minValue + alarm.unit);
            }else{
                minValueItem.setDetailText(alarm.minValue);
            }
        }else{
            minValueItem.setDetailText("无");
        }

        QMUICommonListItemView maxValueItem = mGroupListView.createItemView("上限报警值");
        if(alarm.maxValue!=null){
            if(alarm.unit!=null){
                maxValueItem.setDetailText(alarm.maxValue + alarm.unit);
            }else{
                maxValueItem.setDetailText(alarm.maxValue);
            }
        }else{
            maxValueItem.setDetailText("无");
        }

        QMUICommonListItemView timeItem = mGroupListView.createItemView("上报时间");
        if(alarm.createTime!=null){
            timeItem.setDetailText(alarm.createTime);
        }else{
            timeItem.setDetailText("无");
        }

        // 处理信息
        QMUICommonListItemView statusItem = mGroupListView.createItemView("处理状态");
        // A value of "1" reads as processed; null or anything else reads as unprocessed.
        if(alarm.processed!=null&&alarm.processed.equals("1")){
            statusItem.setDetailText("已处理");
        }else{
            statusItem.setDetailText("未处理");
        }

        QMUICommonListItemView resultItem = mGroupListView.createItemView("处理结果");
        if(alarm.processedText!=null&&!alarm.processedText.equals("")){
            resultItem.setDetailText(alarm.processedText);
        }else{
            resultItem.setDetailText("无");
        }

        // Clearing first keeps repeated calls, such as the reload after processing, from stacking
        // duplicate sections.
        mGroupListView.removeAllViews();
        // 2 dp converted to pixels for this screen, used as the left inset of the separators
        // between items; the right inset is 0.
        int size = QMUIDisplayHelper.dp2px(this, 2);
        QMUIGroupListView.newSection(this)
                .addItemView(msgItem, null)
                .addItemView(curValueItem, null)
                .addItemView(minValueItem, null)
                .addItemView(maxValueItem, null)
                .addItemView(timeItem, null)
                .setMiddleSeparatorInset(size, 0)
                .addTo(mGroupListView);

        // The status and result section is added only for processed alarms, so unprocessed ones
        // show the first section alone.
        if("1".equals(alarm.processed)){
            QMUIGroupListView.newSection(this)
                    .addItemView(statusItem, null)
                    .addItemView(resultItem, null)
                    .setMiddleSeparatorInset(size, 0)
                    .addTo(mGroupListView);
        }


        showContent();
    }

    @Override
    public void showLoading() {
        emptyView.show(true);
    }

    @Override
    public void showContent() {
        emptyView.hide();
    }

    @Override
    public void showEmpty() {
        emptyView.show(getResources().getString(R.string.emptyView_mode_desc_double), getResources().getString(R.string.emptyView_mode_desc_detail_double));
    }

    @Override
    public void showError(String message) {
        // Retry reruns initData, which shows the loading view again and re-requests the same
        // alarmId.
        emptyView.show(false, message, null, getResources().getString(R.string.emptyView_mode_desc_retry), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }
}
