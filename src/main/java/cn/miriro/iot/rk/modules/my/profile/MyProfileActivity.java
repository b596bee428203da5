/*
 * Shows the cached user's profile as a three-row list (avatar, name, password) and lets the user
 * replace the avatar with one cropped image. Row values come from the user stored in
 * SharedPreference, refreshed on every resume and again after an upload returns a user. Tapping
 * the avatar row checks storage permission and opens the image picker. onActivityResult then
 * passes the chosen file to MyProfilePresenter.uploadAvatar, which reports back through
 * showProgress, hideProgress, processData or showError.
 */
package cn.miriro.iot.rk.modules.my.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.base.BaseActivity;
import cn.miriro.iot.rk.common.SharedPreference;
import cn.miriro.iot.rk.entity.Profile;
import cn.miriro.iot.rk.entity.User;
import cn.miriro.iot.rk.modules.my.profile.name.MyProfileNameActivity;
import cn.miriro.iot.rk.modules.my.profile.password.PersonProfilePasswordActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyProfileActivity extends BaseActivity<MyProfileView,MyProfilePresenter> implements MyProfileView {

    @BindView(R.id.listview)
    ListView listView;

    /**
     * Row order is fixed: index 0 avatar, 1 name, 2 password. The click switch and updateData both
     * rely on these positions.
     */
    List<Profile> items = new ArrayList<>();
    MyProfileAdapter profileAdapter;

    ArrayList<ImageItem> images = null;

    public final static int REQUEST_CODE_SELECT = 100;//选择照片
    public final static int REQUEST_CODE_NAME = 200;//修改名字

    /**
     * Gives the image picker its thumbnails through Picasso, reading local files without using or
     * filling Picasso's memory cache.
     */
    public class PicassoImageLoader implements ImageLoader {

        @Override
        public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
            // Each image is scaled into the width and height the picker asks for, keeping its
            // aspect ratio via centerInside.
            Picasso.get()
                    .load(Uri.fromFile(new File(path)))
                    .resize(width, height)
                    .centerInside()
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(imageView);
        }
        /**
         * Left empty because displayImage never stores anything in Picasso's memory cache.
         */
        @Override
        public void clearMemoryCache() {

        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_profile;
    }

    @Override
    public void init() {

    }

    @Override
    protected MyProfilePresenter createPresenter() {
        return new MyProfilePresenter();
    }

    @Override
    public void initView() {
        setTitle("个人信息");
        SharedPreference.getUser();

        // The Profile entries start with null extra fields; updateData fills the avatar of row 0
        // and the value of row 1.
        items.add(new Profile("修改头像",null,null));
        items.add(new Profile("修改姓名",null,null));
        items.add(new Profile("修改密码",null,null));


        profileAdapter = new MyProfileAdapter(this, items);
        listView.setAdapter(profileAdapter);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map to rows added above: 0 runs the avatar flow here, while 1 and 2
                // open separate screens. Any other position does nothing.
                switch (position){
                    case 0:
                        updateAvatar();
                        break;
                    case 1:
                        startActivity(MyProfileNameActivity.class);
                        break;
                    case 2:
                        startActivity(PersonProfilePasswordActivity.class);
                        break;
                    default:
                        break;
                }
            }
        });


        // ImagePicker is a shared instance, so these settings persist for later users of the
        // picker in the same process.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PicassoImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);                      //不显示拍照按钮
        imagePicker.setCrop(true);                           //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        // With a circular crop box the picker takes the smaller of focus width and height, so 256
        // by 256 gives a 256-pixel circle; setSaveRectangle keeps the saved file rectangular.
        imagePicker.setStyle(CropImageView.Style.CIRCLE);  //裁剪框的形状
        imagePicker.setFocusWidth(256);                   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(256);                  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(256);                //保存文件的宽度。单位像素
        imagePicker.setOutPutY(256);               //保存文件的高度。单位像素
        // Single-selection mode is what makes cropping apply, and onActivityResult reads only the
        // first returned item.
        imagePicker.setMultiMode(false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume picks up a name changed in MyProfileNameActivity, which stores the
        // new user before finishing.
        updateData();
    }

    /**
     * 更新界面
     */
    public void updateData(){
        User user = SharedPreference.getUser();
        if(user != null){
            // The avatar field is appended directly to the fixed server prefix, so it must begin
            // with a path separator to form a valid URL.
            items.get(0).avatar = "http://203.0.113.10:8080/jeecg-boot/sys/common/static"+user.avatar;
            items.get(1).value = user.realname;
        }
        // The adapter is notified even when no user is cached, so the rows still redraw with their
        // previous values.
        profileAdapter.notifyDataSetChanged();
    }

    @Override
    public void processData(MyProfileCollect data) {
        // A null wrapper or null user leaves the cached user and list untouched and only shows an
        // error toast.
        if(data == null) {
            showToast("服务器返回数据错误");
            return;
        }
        User user = data.userInfo;
        if (user == null) {
            showToast("服务器返回数据错误");
            return;
        }
        // The returned user replaces the cached one before the list is rebuilt, so updateData
        // shows the new avatar path.
        SharedPreference.setUser(user);
        updateData();
        ToastUtils.showShort("修改头像成功");
    }

    @Override
    public void showError(String error) {
        ToastUtils.showShort(error);
    }

    @Override
    public void showProgress() {
        showLoading("上传中");
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    /**
     * 更换头像
     */
    public void updateAvatar(){
        // Without the permission, this call only requests it and does not open the picker; the
        // user must tap the row again after granting.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUEST_CODE_SELECT);
        }else{
            Intent intent = new Intent(this, ImageGridActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's own result code is handled; any other result code, such as a cancel,
        // is ignored silently.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if(images.size() > 0) {
                    // Only the first selected image is uploaded, matching the single-selection
                    // mode set in initView.
                    ImageItem imageItem = images.get(0);
                    File file = new File(imageItem.path);
                    mPresenter.uploadAvatar(file);
                }


            } else {
                // This branch runs when the picker returns its result code but the intent is null
                // or the request code is not REQUEST_CODE_SELECT.
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }


}
