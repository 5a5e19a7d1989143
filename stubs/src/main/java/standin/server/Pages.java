// Stand-in for the web pages of the app's own server that its WebViews open: the legal pages under
// /privacy/ (sw_webview), the storage pages that sw_webcloud builds as <base>/storage/#/<page>?... and
// the 4G top-up page <base>4g/recharge?iccid=...
// Each is a plain page that shows what it was asked for and links back with js_native://close. The
// pay pages take no payment: their pay button only reports that the order stays unpaid.
package standin.server;

import java.util.Map;

/**
 * legal accepts only lowercase names ending in cn.html or en.html, drops that seven-character
 * suffix to look up the titles and picks Chinese or English, so "privacyen.html" gives Privacy
 * Policy. storage returns one fixed page whose script takes its title and listed parameters from
 * the hash, hiding token and _t. recharge puts the ICCID into its page as given, and page wraps
 * every body with the close link.
 */
final class Pages {
    private Pages() {}

    private static final Map<String, String[]> LEGAL = Map.of(
            "protocol", new String[]{"用户协议", "User Agreement"},
            "privacy", new String[]{"隐私政策", "Privacy Policy"},
            "collectinfo", new String[]{"个人信息收集清单", "Personal Information Collected"},
            "thirdsdk", new String[]{"第三方SDK共享清单", "Third-party SDKs"});

    /** A legal page by its file name, e.g. "privacycn.html"; null for an unknown name. */
    static String legal(String file) {
        if (!file.matches("[a-z]+(cn|en)\\.html")) return null;
        boolean cn = file.endsWith("cn.html");
        String[] titles = LEGAL.get(file.substring(0, file.length() - 7));
        if (titles == null) return null;
        String title = titles[cn ? 0 : 1];
        return page(title, "<h1>" + title + "</h1><p id='file'>" + file + "</p><p>"
                + (cn ? "本页为测试环境的" + title + "。" : "This is the " + title + " of the test server.")
                + "</p>", cn ? "返回" : "Back", "");
    }

    /**
     * The storage pages. The server never sees the part after "#", so the page reads it:
     * "#/package?token=..", "#/packageOrder?token=..&focus=<uid>", "#/order?type=<n>&token=..",
     * "#/adPackage?token=..", "#/PackRecord/<uid>?deviceName=..", "#/customer?token=..&uid=<uid>".
     */
    static String storage() {
        String script = "var h=location.hash.replace(/^#\\/?/,''),q=h.indexOf('?'),name=q<0?h:h.substring(0,q),"
                + "ps=new URLSearchParams(q<0?'':h.substring(q+1)),t={'package':'Cloud storage packages',"
                + "'packageOrder':'Buy cloud storage','order':'My orders','adPackage':'Remove ads',"
                + "'customer':'Customer service'};"
                + "document.getElementById('title').textContent=t[name]||name||'Storage';"
                + "var l=document.getElementById('params');ps.forEach(function(v,k){if(k=='_t'||k=='token')return;"
                + "var li=document.createElement('li');li.textContent=k+': '+v;l.appendChild(li);});"
                + "if(name=='order'){document.getElementById('info').textContent='No orders.';}"
                + "else if(name=='customer'){document.getElementById('info').textContent='Customer service: leave a message in Feedback.';}"
                + "else if(name.indexOf('ackage')>=0||name.indexOf('PackRecord')==0){var b=document.getElementById('pay');"
                + "b.style.display='';b.onclick=function(){document.getElementById('info').textContent="
                + "'Payment is not available here: the order stays unpaid.';};}";
        return page("Storage", "<h1 id='title'>Storage</h1><ul id='params'></ul><p id='info'></p>"
                + "<button id='pay' style='display:none'>Pay</button>", "Back", "<script>" + script + "</script>");
    }

    /** The 4G top-up page of a SIM card (<base>4g/recharge?iccid=..); like the pay pages, it takes no payment. */
    static String recharge(String iccid) {
        String script = "document.getElementById('pay').onclick=function(){document.getElementById('info').textContent="
                + "'Payment is not available here: the card is not topped up.';};";
        return page("Top up", "<h1>Top up</h1><p id='iccid'>ICCID: " + iccid + "</p><p id='info'></p>"
                + "<button id='pay'>Pay</button>", "Back", "<script>" + script + "</script>");
    }

    private static String page(String title, String body, String back, String tail) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'>"
                + "<title>" + title + "</title></head><body>" + body
                + "<p><a id='close' href='js_native://close'>" + back + "</a></p>" + tail + "</body></html>";
    }
}
