// Stand-in for the one-click sign-in SDK's cn.fly.verify.datatype.UiSettings (not served): the look of
// the SDK's own sign-in page, kept as named values (the stand-in shows no page).
package cn.fly.verify.datatype;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class UiSettings {
    private final Map<String, Object> values;

    private UiSettings(Map<String, Object> values) { this.values = Collections.unmodifiableMap(values); }

    public Object get(String name) { return values.get(name); }

    public static class Builder {
        private final Map<String, Object> v = new HashMap<>();

        private Builder put(String name, Object value) { v.put(name, value); return this; }

        public Builder setNavTransparent(boolean b) { return put("navTransparent", b); }
        public Builder setNavHidden(boolean b) { return put("navHidden", b); }
        public Builder setBackgroundClickClose(boolean b) { return put("backgroundClickClose", b); }
        public Builder setNavCloseImgId(int id) { return put("navCloseImgId", id); }
        public Builder setNavCloseImgHidden(boolean b) { return put("navCloseImgHidden", b); }
        public Builder setNavCloseImgOffsetY(int id) { return put("navCloseImgOffsetY", id); }
        public Builder setNavCloseImgOffsetX(int id) { return put("navCloseImgOffsetX", id); }
        public Builder setLogoImgId(int id) { return put("logoImgId", id); }
        public Builder setLogoWidth(int id) { return put("logoWidth", id); }
        public Builder setLogoHeight(int id) { return put("logoHeight", id); }
        public Builder setLogoHidden(boolean b) { return put("logoHidden", b); }
        public Builder setNumberColorId(int id) { return put("numberColorId", id); }
        public Builder setNumberSizeId(int id) { return put("numberSizeId", id); }
        public Builder setNumberBold(boolean b) { return put("numberBold", b); }
        public Builder setSwitchAccColorId(int id) { return put("switchAccColorId", id); }
        public Builder setSwitchAccHidden(boolean b) { return put("switchAccHidden", b); }
        public Builder setLoginBtnImgId(int id) { return put("loginBtnImgId", id); }
        public Builder setLoginBtnTextId(int id) { return put("loginBtnTextId", id); }
        public Builder setLoginBtnTextColorId(int id) { return put("loginBtnTextColorId", id); }
        public Builder setLoginBtnTextSize(int id) { return put("loginBtnTextSize", id); }
        public Builder setLoginBtnHeight(int id) { return put("loginBtnHeight", id); }
        public Builder setCheckboxHidden(boolean b) { return put("checkboxHidden", b); }
        public Builder setCheckboxImgId(int id) { return put("checkboxImgId", id); }
        public Builder setCheckboxDefaultState(boolean b) { return put("checkboxDefaultState", b); }
        public Builder setAgreementColorId(int id) { return put("agreementColorId", id); }
        public Builder setCusAgreementColor1(int id) { return put("cusAgreementColor1", id); }
        public Builder setCusAgreementColor2(int id) { return put("cusAgreementColor2", id); }
        public Builder setCusAgreementColor3(int id) { return put("cusAgreementColor3", id); }
        public Builder setAgreementGravityLeft(boolean b) { return put("agreementGravityLeft", b); }
        public Builder setAgreementBaseTextColorId(int id) { return put("agreementBaseTextColorId", id); }
        public Builder setSloganTextColor(int id) { return put("sloganTextColor", id); }
        public Builder setImmersiveTheme(boolean b) { return put("immersiveTheme", b); }
        public Builder setImmersiveStatusTextColorBlack(boolean b) { return put("immersiveStatusTextColorBlack", b); }
        public Builder setTranslateAnim(boolean b) { return put("translateAnim", b); }

        public UiSettings build() { return new UiSettings(new HashMap<>(v)); }
    }
}
