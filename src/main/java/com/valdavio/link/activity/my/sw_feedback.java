/*
 * Collects a feedback text, an optional contact string and up to four picked images, then sends
 * them through the SDK's user manager while a loading dialog is shown. pics backs a horizontal
 * RecyclerView, and an empty string in it stands for the add tile, which stays at the end until
 * four pictures fill the list. Tapping the add tile runs addPic, which asks for a media
 * permission, opens a one-image gallery, crops the image to a square, compresses it and inserts
 * the result. The delete icon runs deletePic. Both methods edit pics in place and then refresh the
 * whole adapter, so each row's bound position stays equal to its list index.
 */
package com.valdavio.link.activity.my;

import android.Manifest;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aidriving.library_core.ZtAppSdk;
import com.aidriving.library_core.callback.IResultCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.valdavio.link.R;
import com.valdavio.link.base.BaseActivity;
import com.valdavio.link.base.BaseAdapter;
import com.valdavio.link.base.BaseHolder;
import com.valdavio.link.customView.GlideEngine;
import com.valdavio.link.customView.swDialog_Loading;
import com.valdavio.link.databinding.SwFeedbackBinding;
import com.valdavio.link.databinding.SwitemFeedpicBinding;
import com.valdavio.link.utils.ErrorCodeUtils;
import com.valdavio.link.utils.SysUtils;
import com.valdavio.link.utils.permission.PermissionInterceptor;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class sw_feedback extends BaseActivity<SwFeedbackBinding> {
    /**
     * Picture paths in display order, with "" marking the add tile. It is passed to the adapter in
     * initData, and addPic and deletePic change it before each refresh.
     */
    ArrayList<String> pics;
    private BaseAdapter<String, SwitemFeedpicBinding> adapater;
    /**
     * Built in initData with the uploading text. Submit shows it, and both SDK callbacks dismiss
     * it.
     */
    private swDialog_Loading loading;
    int position;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);

    }

    @Override
    protected void DestroyEvent() {
        // Hides the soft keyboard, whichever of the two input fields opened it.
        SysUtils.hideSoftKeyboard(this, viewBinding.etFeedback, viewBinding.etFeedbackPhone);
    }

    @Override
    protected void ResumeEvent() {

    }

    @Override
    public void initData() {
        // Sizes the top spacer to the status bar height so the title bar sits below the status
        // bar.
        viewBinding.feedbackTop.topArea.getLayoutParams().height = SysUtils.getStatusBarHeight(this);
        viewBinding.feedbackTop.tvTitle.setText(getString(R.string.my_feedback));
        viewBinding.feedbackTop.imgBack.setOnClickListener(v -> finish());
        pics = new ArrayList<>();
        // Starts with a single placeholder, so the row first shows only the add tile.
        pics.add("");
        loading = new swDialog_Loading(this, getString(R.string.str_uploading));
        SysUtils.setEditTextInhibitSpace(viewBinding.etFeedback, 200);
        SysUtils.setEditTextInhibitSpace(viewBinding.etFeedbackPhone, 30);
        viewBinding.etFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, deletions included, and shows the length against 200; for
                // example, 57 characters gives "57/200".
                viewBinding.tvFeedbackCount.setText(s.toString().length() + "/200");
            }
        });
        viewBinding.tvSubmit.setOnClickListener(v -> {
            // Only the feedback text is required; the contact field may be left empty.
            if (TextUtils.isEmpty(viewBinding.etFeedback.getText().toString())) {
                SysUtils.showToast(this, getString(R.string.notEmpty), Toast.LENGTH_LONG);
                return;
            }
            // Shows the dialog only when it is not already up and the activity is still alive,
            // because showing a dialog on a finishing or destroyed activity can fail with a window
            // error.
            if (loading != null && !loading.isShowing()) {
                if (!isFinishing() && !isDestroyed()) {
                    loading.show();
                }
            }
            // Drops the "" placeholder so that only real file paths are uploaded. With no
            // pictures, an empty list is sent, not null.
            List<String> picPaths = new ArrayList<>();
            for (String pic : pics) {
                if (!pic.isEmpty()) {
                    picPaths.add(pic);
                }
            }
            ZtAppSdk.getInstance().getUserManager().feedback(viewBinding.etFeedback.getText().toString(),
                    viewBinding.etFeedbackPhone.getText().toString(), picPaths, new IResultCallback() {
                        @Override
                        public void onSuccess() {
                            loading.dismiss();
                            SysUtils.showToast(sw_feedback.this, getString(R.string.success), Toast.LENGTH_LONG);
                            // Waits one second so the success toast can be seen before the screen
                            // closes. The delay is posted through the title view.
                            viewBinding.feedbackTop.tvTitle.postDelayed(() -> finish(), 1000);
                        }

                        @Override
                        public void onError(int errorNum, String msg) {
                            // Switches to the UI thread because dismissing the dialog and showing
                            // toasts touch views.
                            runOnUiThread(() -> {
                                loading.dismiss();
                                // A token error shows its message and, 1.5 seconds later, calls
                                // receviceLogout. Any other error only shows a toast and keeps the
                                // screen open so the user can submit again.
                                if (ErrorCodeUtils.isTokenError(errorNum)) {
                                    SysUtils.showToast(sw_feedback.this, ErrorCodeUtils.getTokenErrorCodeStr(sw_feedback.this, errorNum, msg), Toast.LENGTH_LONG);
                                    viewBinding.feedbackTop.tvTitle.postDelayed(() -> receviceLogout(), 1500);
                                } else {
                                    SysUtils.showToast(sw_feedback.this, ErrorCodeUtils.getErrorCodeStr(sw_feedback.this, errorNum, msg), Toast.LENGTH_LONG);
                                }
                            });
                        }
                    });
        });
        adapater = new BaseAdapter<String, SwitemFeedpicBinding>(pics) {
            @Override
            protected SwitemFeedpicBinding onBindingView(ViewGroup parent) {
                return SwitemFeedpicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            }

            @Override
            protected void onBindingData(BaseHolder<SwitemFeedpicBinding> holder, String data, int position) {
                // Loads each path without animation, fitted to the tile. For the "" placeholder,
                // the add icon set below carries the tile.
                RequestOptions requestOptions = new RequestOptions()
                        .dontAnimate()
                        .fitCenter();
                Glide.with(sw_feedback.this).
                        load(data)
                        .apply(requestOptions).into(holder.getViewBinding().ivFeedpic);
                // INVISIBLE rather than GONE keeps the delete icon's space, so placeholder tiles
                // and picture tiles share one layout.
                holder.getViewBinding().ivFeedpicDelete.setVisibility(data.isEmpty() ? View.INVISIBLE : View.VISIBLE);
                holder.getViewBinding().ivFeedpicAdd.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
                // Only the placeholder tile reacts to a tap. A picture tile changes only through
                // its delete icon, and the position captured here stays valid because every change
                // rebinds all rows.
                holder.getViewBinding().llFeedpic.setOnClickListener(v -> {
                    if (data.isEmpty()) {
                        addPic(position);
                    }
                });
                holder.getViewBinding().ivFeedpicDelete.setOnClickListener(v -> {
                    deletePic(position);
                });
            }
        };
        // Shows the tiles in one horizontal row, in list order.
        viewBinding.rvFeedbackPic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        viewBinding.rvFeedbackPic.setAdapter(adapater);
    }

    /**
     * The list is never allowed to become empty. When one entry is left, it is reset to the
     * placeholder instead of being removed. A full list of four pictures gets its add tile back.
     */
    private void deletePic(int position) {
        if (pics.size() <= 1) {
            pics.set(0, "");
        } else {
            // For example, ["a","b","c","d"] with index 1 deleted becomes ["a","c","d"]. Its last
            // entry is a path, so a placeholder is appended. ["a","b",""] with index 0 deleted
            // becomes ["b",""] and needs no append.
            pics.remove(position);
            if (!pics.get(pics.size() - 1).isEmpty()) {
                pics.add("");
            }
        }
        // Rebinds every row so the positions captured in the click lambdas match the new indices.
        adapater.notifyDataSetChanged();
    }

    private void addPic(int position) {
        // Picks READ_MEDIA_IMAGES from API 29 (Q) upward and MANAGE_EXTERNAL_STORAGE below it,
        // then requests it through XXPermissions with the app's interceptor.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.MANAGE_EXTERNAL_STORAGE;
        XXPermissions.with(this)
                .permission(permission)
                .interceptor(new PermissionInterceptor())
                .request((permissions, all) -> {
                    // Opens nothing unless every requested permission was granted.
                    if (!all) {
                        return;
                    }
                    this.position = position;
                    // Opens the gallery for one image, with the camera entry hidden, and uses the
                    // crop and compress engines below before forResult is called.
                    PictureSelector.create(this)
                            .openGallery(SelectMimeType.ofImage())
                            .setMaxSelectNum(1)
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .isDisplayCamera(false)
                            .setCropEngine(new CropFileEngine() {
                                @Override
                                public void onStartCrop(Fragment fragment, Uri currentUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
                                    UCrop uCrop = UCrop.of(currentUri, destinationUri);
                                    // A 1:1 aspect ratio, so every picked picture comes out
                                    // square.
                                    float ration = 1f;
                                    uCrop.withAspectRatio(ration, ration);
                                    uCrop.start(fragment.requireActivity(), fragment, requestCode);
                                }
                            })
                            .setCompressEngine(new CompressFileEngine() {
                                @Override
                                public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                                    // Luban leaves files under its 100 KB ignoreBy threshold as
                                    // they are, and compresses the rest.
                                    Luban.with(context).load(source).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onSuccess(String source, File compressFile) {
                                            System.out.println("=====compress onSuccess===");
                                            if (call != null) {
                                                // Hands the compressed file's absolute path back,
                                                // keyed by its source.
                                                call.onCallback(source, compressFile.getAbsolutePath());
                                            }
                                        }

                                        @Override
                                        public void onError(String source, Throwable e) {
                                            System.out.println("=====compress onError===");
                                            if (call != null) {
                                                // Still answers the callback, with a null path, so
                                                // each source gets a reply even when compression
                                                // fails.
                                                call.onCallback(source, null);
                                            }
                                        }
                                    }).launch();
                                }
                            })
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    if (result.isEmpty()) {
                                        return;
                                    }
                                    String path = "";
                                    // Uses the compressed file when there is one, and otherwise
                                    // the cropped file.
                                    if (result.get(0).isCompressed()) {
                                        path = result.get(0).getCompressPath();
                                    } else {
                                        path = result.get(0).getCutPath();
                                    }
                                    System.out.println("==压缩后地址==" + (result.get(0).isCompressed() ? "ture" : "false") + path);
                                    File file = new File(path);
                                    // Leaves the list unchanged when no file exists at the chosen
                                    // path.
                                    if (file.exists()) {
                                        // The placeholder sits at index 3 only when three pictures
                                        // are present, so the fourth picture replaces it and the
                                        // add tile disappears. Below that, the path is inserted
                                        // before the placeholder; for example, ["a",""] at
                                        // position 1 becomes ["a","b",""].
                                        if (position >= 3) {
                                            pics.set(position, path);
                                        } else {
                                            pics.add(position, path);
                                        }

                                        adapater.notifyDataSetChanged();
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    // A cancelled pick only shows a toast; pics is left as it was.
                                    SysUtils.showToast(sw_feedback.this, getString(R.string.cancel), Toast.LENGTH_LONG);
                                }
                            });

                });
    }

}
