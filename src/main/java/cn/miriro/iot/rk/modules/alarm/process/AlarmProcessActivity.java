/*
 * Shows one alarm and lets the user mark it handled or not: init takes the Alarm from the
 * launching Intent, initView fills the detail views and keeps the processed flag in step with a
 * radio group, and the process button passes id, flag and content text to AlarmProcessPresenter.
 * On success the screen returns RESULT_OK and closes. initView relies on init having already set
 * alarm.
 */
package cn.miriro.iot.rk.modules.alarm.process;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.base.BaseActivity;
import cn.miriro.iot.rk.entity.Alarm;

import com.blankj.utilcode.util.ToastUtils;

public class AlarmProcessActivity extends BaseActivity<AlarmProcessView, AlarmProcessPresenter> implements AlarmProcessView {


    /**
     * The launching Intent must carry a Serializable Alarm under "alarm"; init dereferences it at
     * once.
     */
    public Alarm alarm;

    /**
     * Flag to send, "1" for handled or "0" for not; init replaces this default with the alarm's
     * own value.
     */
    String processed="0";

    @Override
    protected AlarmProcessPresenter createPresenter() {
        return new AlarmProcessPresenter();
    }

    @Override
    public void init() {
        this.setTitle("报警处理");

        Intent intent = getIntent();
        alarm = (Alarm) intent.getSerializableExtra("alarm");
        processed = alarm.processed;

    }

    @Override
    public void initView() {
        ((TextView)findViewById(R.id.name)).setText(alarm.devName);
        ((TextView)findViewById(R.id.status)).setText(alarm.devStatus.equals("1")?"在线":"离线");
        ((TextView)findViewById(R.id.sn)).setText(alarm.devSn);
        ((TextView)findViewById(R.id.place)).setText(alarm.devPlace!=null && !alarm.devPlace.equals("")?alarm.devPlace:"无");

        TextView contentView = (TextView)findViewById(R.id.content);
        // Starts with the earlier handling note; whatever text it holds at click time is what gets
        // sent.
        contentView.setText(alarm.processedText);

        ((TextView)findViewById(R.id.msg)).setText(alarm.msg);

        RadioGroup processedRadio = (RadioGroup) findViewById(R.id.processed);
        RadioButton noprocessedButton = (RadioButton)findViewById(R.id.noprocessed);
        RadioButton hasprocessedButton = (RadioButton)findViewById(R.id.hasprocessed);
        // A null or unrecognized flag checks the not-handled button.
        if("1".equals(alarm.processed)){
            hasprocessedButton.setChecked(true);
            noprocessedButton.setChecked(false);
        }else{
            hasprocessedButton.setChecked(false);
            noprocessedButton.setChecked(true);
        }

        processedRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // An id matching neither button leaves processed unchanged.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.hasprocessed:
                        processed = "1";
                        break;
                    case R.id.noprocessed:
                        processed = "0";
                }
            }
        });

        Button processButton = (Button)findViewById(R.id.process);
        processButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.initData(alarm.id,processed,contentView.getText().toString());
            }
        });
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_alarm_process;
    }

    @Override
    public void processData(Alarm alarm) {
        showToast("处理成功");

        // RESULT_OK reaches the caller only if it started this screen for a result.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showProgress() {
        showLoading("处理中");
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(msg);
        hideLoading();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
        // The presenter reports errors through this method alone, so hiding the loading indicator
        // here is what clears the one showProgress opened.
        hideLoading();
    }
}
