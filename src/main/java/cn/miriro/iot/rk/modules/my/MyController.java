/*
 * Builds the personal page: a single-column list with one header section and three entries, each
 * opening its own activity. Above the list sits an inflated header view that shows the stored
 * user's avatar and real name. initView sets up the list and creates headerView.
 * onWindowVisibilityChanged refreshes the header from SharedPreference each time, so it needs
 * initView to have run first. No presenter is used.
 */
package cn.miriro.iot.rk.modules.my;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.adapter.FuncSectionAdapter;
import cn.miriro.iot.rk.base.BaseController;
import cn.miriro.iot.rk.base.BasePresenter;
import cn.miriro.iot.rk.common.SharedPreference;
import cn.miriro.iot.rk.entity.Func;
import cn.miriro.iot.rk.entity.FuncSection;
import cn.miriro.iot.rk.entity.User;
import cn.miriro.iot.rk.helper.decoration.RecycleViewDivider;
import cn.miriro.iot.rk.modules.my.privacy.MyPrivacyActivity;
import cn.miriro.iot.rk.modules.my.profile.MyProfileActivity;
import cn.miriro.iot.rk.modules.my.setting.MySettingActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MyController extends BaseController {

    /**
     * Inflated in initView and read by updateUserView. It stays null until initView runs.
     */
    View headerView;

    public MyController(Context context) {
        super(context);
    }

    @BindView(R.id.funcs)
    RecyclerView funcView;

    @Override
    protected int provideContentViewId() {
        return R.layout.controller_my;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter, so null is returned.
        return null;
    }

    @Override
    public void init() {

    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void onWindowVisibilityChanged() {
        // Reloading the header on each visibility change shows the user currently stored in
        // SharedPreference without rebuilding the list.
        updateUserView();
    }

    private void updateUserView() {
        // With no stored user nothing changes, so the header keeps whatever it showed before.
        User user = SharedPreference.getUser();
        ImageView avatarView = headerView.findViewById(R.id.avatar);
        TextView nameView = headerView.findViewById(R.id.name);
        if(user != null) {
            // A non-empty avatar is treated as a path and appended to the static-file base
            // address, with the placeholder icon showing until the image loads. A null or empty
            // avatar loads the bundled icon directly.
            if(user.avatar!=null && !user.avatar.isEmpty()) {
                Picasso.get().load("http://203.0.113.10:8080/jeecg-boot/sys/common/static"+user.avatar)
                        .placeholder(R.mipmap.ic_avatar).into(avatarView);
            } else {
                Picasso.get().load(R.mipmap.ic_avatar).into(avatarView);
            }
            nameView.setText(user.realname);
        }
    }

    @Override
    public void initView() {
        // One span makes the grid a single column, and the divider takes the list_divider colour.
        funcView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        funcView.addItemDecoration(new RecycleViewDivider(
                getContext(), LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.list_divider)));

        List<FuncSection> funcSections = new ArrayList<>();
        // The header section (true flag, empty title) comes first, and the click handler skips it
        // through isHeader.
        funcSections.add(new FuncSection(true,""));

        funcSections.add(new FuncSection(new Func("个人信息")));
        funcSections.add(new FuncSection(new Func("隐私协议")));
        funcSections.add(new FuncSection(new Func("系统设置")));

        FuncSectionAdapter adapter = new FuncSectionAdapter(
                R.layout.list_func_section_item, R.layout.list_func_section_head, funcSections);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 跳转Activity
                FuncSection section = funcSections.get(position);
                // Header rows open nothing. Other rows are matched by their exact Func name, so
                // renaming an entry above without changing its case label leaves that entry doing
                // nothing.
                if(section.isHeader) {
                    return;
                }
                Context context = getContext();
                switch (section.t.name) {
                    case "个人信息":
                        context.startActivity(new Intent(context, MyProfileActivity.class));
                        break;
                    case "系统设置":
                        context.startActivity(new Intent(context, MySettingActivity.class));
                        break;
                    case "隐私协议":
                        context.startActivity(new Intent(context, MyPrivacyActivity.class));
                        break;
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child-view clicks only show a toast with the position.
                Toast.makeText(getContext(), "onItemChildClick"+position, Toast.LENGTH_LONG).show();
            }
        });
        funcView.setAdapter(adapter);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without a parent; the adapter attaches it once it is added as a header below.
        headerView = inflater.inflate(R.layout.view_person_head, null);

        // Passes 1 as its index within the adapter's header area.
        adapter.addHeaderView(headerView, 1);
    }
}
