/*
 * Lists the languages from the language string array, marks the one in use, and on a tap offers to
 * restart the app in the chosen locale. Each entry is split on "%" into a language code, a region
 * code and a display label. While curposition is -1, the row that matches the current locale
 * string localstr is marked; once a row has been tapped, only that row is marked. Choosing a
 * different language opens restartApp, where confirming stores the locale and relaunches the app,
 * and cancelling clears the pick.
 */
package com.valdavio.link.activity.my;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valdavio.link.R;
import com.valdavio.link.base.BaseActivity;
import com.valdavio.link.base.BaseAdapter;
import com.valdavio.link.base.BaseHolder;
import com.valdavio.link.customView.swDialog_AlterSheet;
import com.valdavio.link.databinding.SwLanguageBinding;
import com.valdavio.link.databinding.SwitemCountryBinding;
import com.valdavio.link.utils.LanguageUtils;
import com.valdavio.link.utils.SysUtils;

import java.util.Arrays;
import java.util.List;

public class sw_language extends BaseActivity<SwLanguageBinding> {
    private BaseAdapter<String, SwitemCountryBinding> adapater;
    List<String> list_lang;
    /**
     * -1 means no row has been tapped yet.
     */
    private int curposition = -1;
    /**
     * initData overwrites this with the app's current locale string.
     */
    String localstr = "en";

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void DestroyEvent() {

    }

    @Override
    protected void ResumeEvent() {

    }

    @Override
    public void initData() {
        viewBinding.languageTop.topArea.getLayoutParams().height = SysUtils.getStatusBarHeight(this);
        viewBinding.languageTop.tvTitle.setText(getString(R.string.language));
        viewBinding.languageTop.imgBack.setOnClickListener(v -> finish());
        localstr = SysUtils.getLocalStr(this);
        list_lang = Arrays.asList(getResources().getStringArray(R.array.language));
        adapater = new BaseAdapter<String, SwitemCountryBinding>(list_lang) {
            @Override
            protected SwitemCountryBinding onBindingView(ViewGroup parent) {
                return SwitemCountryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            }

            @Override
            protected void onBindingData(BaseHolder<SwitemCountryBinding> holder, String data, int position) {
                // Each entry must have at least three "%"-separated parts: array[0] is the
                // language, array[1] the region and array[2] the label.
                String[] array = data.split("%");
                // Chinese variants are matched by language and region, others by language only
                String code = (localstr.startsWith("zh") ? array[0] + "_" + array[1] : array[0]).toLowerCase();
                // For example, with localstr "zh_cn", the entry "zh%CN%…" gives code "zh_cn" and
                // matches, while "zh%TW%…" gives "zh_tw" and does not. With localstr "en_us",
                // "en%US%…" gives "en" and matches.
                holder.getViewBinding().tvCountry.setText(array[2]);
                // A tapped row takes the mark. Every other row is then unmarked, because
                // iscurlanguage also requires curposition to be -1.
                if (curposition == position && curposition <= list_lang.size() - 1) {
                    holder.getViewBinding().tvCountry.setTextColor(ContextCompat.getColor(sw_language.this, R.color.maincolor));
                    holder.getViewBinding().imgOk.setVisibility(View.VISIBLE);
                } else {
                    boolean iscurlanguage = curposition == -1 && localstr.startsWith(code);
                    holder.getViewBinding().tvCountry.setTextColor(ContextCompat.getColor(sw_language.this,
                            (iscurlanguage ? R.color.maincolor : R.color.titletxcolor)));
                    holder.getViewBinding().imgOk.setVisibility(iscurlanguage ? View.VISIBLE : View.INVISIBLE);
                }
                holder.getViewBinding().llCountry.setOnClickListener(v -> {
                    curposition = position;
                    notifyDataSetChanged();
                    // Tapping the language already in use only moves the mark; no dialog opens.
                    if (localstr.startsWith(code)) return;
                    restartApp(array[0], array[1]);
                });
            }
        };
        viewBinding.rvLanguage.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.rvLanguage.setAdapter(adapater);
    }

    private void restartApp(String language, String country) {
        new swDialog_AlterSheet(this)
                .setTitleVisiable(View.GONE)
                .setCancelable(false)
                .setMessage(getString(R.string.surerestart))
                .setPositiveButton(this.getString(R.string.ok), v -> {
                    // Stores the chosen language and region first, then relaunches the app's
                    // launch activity with FLAG_ACTIVITY_CLEAR_TOP.
                    LanguageUtils.setLocale(sw_language.this, language, country);
                    Intent restartIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                    restartIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(restartIntent);
                    // setPackage limits the "exit" broadcast to receivers in this app's own
                    // package.
                    Intent exitIntent = new Intent("exit");
                    exitIntent.setPackage(getPackageName());
                    sendBroadcast(exitIntent);
                })
                .setNegativeButton(this.getString(R.string.cancel), v -> {
                    // Cancelling drops the pick, so the mark returns to the row that matches the
                    // current locale.
                    curposition = -1;
                    adapater.notifyDataSetChanged();
                })
                .show();
    }
}
