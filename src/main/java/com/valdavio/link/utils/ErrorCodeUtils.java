/*
 * Turns numeric error codes into display text taken from the app's string resources, so the
 * message follows the Context's current language. isTokenError picks out three codes (401, 403 and
 * 10101225), getTokenErrorCodeStr translates exactly those three, and getErrorCodeStr translates a
 * long fixed list of other codes. Both translators take a fallback message and hand it back
 * untouched when the code has no case, so a caller passing the server's raw text always gets some
 * message back. The methods are static, share no state and need no call order; every code that
 * passes isTokenError gets a resource from getTokenErrorCodeStr.
 */
package com.valdavio.link.utils;

import android.content.Context;

import com.valdavio.link.R;

/**
 * 错误码国际化
 */
public class ErrorCodeUtils {
    /**
     * 是否是token验证错误：401、403和10101225
     */
    public static boolean isTokenError(int errorCode) {
        // Plain equality checks, not ranges: 401 and 403 match, but 402 or 10101226 do not. A code
        // added here also needs a case in getTokenErrorCodeStr, otherwise it would be reported as
        // a token error yet still come back with its raw message.
        return errorCode == 401 || errorCode == 403 || errorCode == 10101225;
    }

    /**
     * Returns localized text for the three token codes and the caller's errorMsg for any other
     * code. Example: (ctx, 401, "Unauthorized") gives the text of R.string.error_code_401, while
     * (ctx, 500, "Server error") gives back "Server error" unchanged.
     */
    public static String getTokenErrorCodeStr(Context context, int errorCode, String errorMsg) {
        // There is no default branch, so when no case matches, errorMsg keeps the value passed in,
        // null included. The context is only used inside a matched case, so a null context throws
        // a NullPointerException only for these three codes.
        switch (errorCode) {
            case 401:
                // Reassigning the parameter changes only this method's local copy; the caller's
                // own variable keeps its old value, and the new text leaves only through the
                // return.
                errorMsg = context.getString(R.string.error_code_401);
                // Each break stops fall-through; without this one, code 401 would run on into the
                // 403 case, overwrite errorMsg and return the 403 text instead.
                break;
            case 403:
                errorMsg = context.getString(R.string.error_code_403);
                break;
            case 10101225:
                // 10101225 is matched only in this method; getErrorCodeStr has no case for it and
                // would return the fallback for it unchanged.
                errorMsg = context.getString(R.string.error_code_10101225);
                break;
        }
        // Either the resource text or the untouched fallback is returned, and a resource is only
        // ever chosen for a code that isTokenError also accepts.
        return errorMsg;
    }

    /**
     * Maps each listed code to the string resource named error_code_ followed by the same digits,
     * and otherwise returns errorMsg unchanged. Example: (ctx, 10101010, "raw") returns the text
     * of R.string.error_code_10101010; (ctx, 10101009, "raw") returns "raw". The token codes 401,
     * 403 and 10101225 have no case here, so they also come back as the fallback. Nothing is
     * cached: each matched call reads the resource again through the given Context.
     */
    public static String getErrorCodeStr(Context context, int errorCode, String errorMsg) {
        // The cases run in ascending numeric order, which makes it easy to find where a new code
        // belongs; Java rejects duplicate case labels at compile time, so one code cannot be
        // mapped twice. Every R.string field named here must exist among the resources, or the
        // class does not compile.
        switch (errorCode) {
            case 10101010:
                // getString resolves the resource against the Context's current configuration, so
                // the same code yields the text for whatever locale that Context carries at the
                // moment of the call.
                errorMsg = context.getString(R.string.error_code_10101010);
                // Dropping a break would not throw: execution would fall into the 10101011 case,
                // overwrite errorMsg and return that code's text instead of this one.
                break;
            case 10101011:
                errorMsg = context.getString(R.string.error_code_10101011);
                break;
            case 10101012:
                errorMsg = context.getString(R.string.error_code_10101012);
                break;
            case 10101013:
                errorMsg = context.getString(R.string.error_code_10101013);
                break;
            case 10101014:
                errorMsg = context.getString(R.string.error_code_10101014);
                break;
            case 10101015:
                errorMsg = context.getString(R.string.error_code_10101015);
                break;
            case 10101016:
                errorMsg = context.getString(R.string.error_code_10101016);
                break;
            case 10101017:
                errorMsg = context.getString(R.string.error_code_10101017);
                break;
            case 10101018:
                errorMsg = context.getString(R.string.error_code_10101018);
                break;
            case 10101019:
                errorMsg = context.getString(R.string.error_code_10101019);
                break;
            // The first run of cases ends at 10101022; codes 10101023 through 10101109 have no
            // case and return the caller's message.
            case 10101020:
                errorMsg = context.getString(R.string.error_code_10101020);
                break;
            case 10101021:
                errorMsg = context.getString(R.string.error_code_10101021);
                break;
            case 10101022:
                errorMsg = context.getString(R.string.error_code_10101022);
                break;
            // A new run starts at 10101110 and continues one by one up to 10101122, each code
            // reading the resource that carries its own number.
            case 10101110:
                errorMsg = context.getString(R.string.error_code_10101110);
                break;
            case 10101111:
                errorMsg = context.getString(R.string.error_code_10101111);
                break;
            case 10101112:
                errorMsg = context.getString(R.string.error_code_10101112);
                break;
            case 10101113:
                errorMsg = context.getString(R.string.error_code_10101113);
                break;
            case 10101114:
                errorMsg = context.getString(R.string.error_code_10101114);
                break;
            case 10101115:
                errorMsg = context.getString(R.string.error_code_10101115);
                break;
            case 10101116:
                errorMsg = context.getString(R.string.error_code_10101116);
                break;
            case 10101117:
                errorMsg = context.getString(R.string.error_code_10101117);
                break;
            case 10101118:
                errorMsg = context.getString(R.string.error_code_10101118);
                break;
            case 10101119:
                errorMsg = context.getString(R.string.error_code_10101119);
                break;
            case 10101120:
                errorMsg = context.getString(R.string.error_code_10101120);
                break;
            case 10101121:
                errorMsg = context.getString(R.string.error_code_10101121);
                break;
            case 10101122:
                errorMsg = context.getString(R.string.error_code_10101122);
                break;
            // From 10101210 the run reaches 10101224, fifteen consecutive codes, the longest run
            // in the 1010xxxx part of the switch.
            case 10101210:
                errorMsg = context.getString(R.string.error_code_10101210);
                break;
            case 10101211:
                errorMsg = context.getString(R.string.error_code_10101211);
                break;
            case 10101212:
                errorMsg = context.getString(R.string.error_code_10101212);
                break;
            case 10101213:
                errorMsg = context.getString(R.string.error_code_10101213);
                break;
            case 10101214:
                errorMsg = context.getString(R.string.error_code_10101214);
                break;
            case 10101215:
                errorMsg = context.getString(R.string.error_code_10101215);
                break;
            case 10101216:
                errorMsg = context.getString(R.string.error_code_10101216);
                break;
            case 10101217:
                errorMsg = context.getString(R.string.error_code_10101217);
                break;
            case 10101218:
                errorMsg = context.getString(R.string.error_code_10101218);
                break;
            case 10101219:
                errorMsg = context.getString(R.string.error_code_10101219);
                break;
            case 10101220:
                errorMsg = context.getString(R.string.error_code_10101220);
                break;
            case 10101221:
                errorMsg = context.getString(R.string.error_code_10101221);
                break;
            case 10101222:
                errorMsg = context.getString(R.string.error_code_10101222);
                break;
            case 10101223:
                errorMsg = context.getString(R.string.error_code_10101223);
                break;
            // The run stops at 10101224; its neighbour 10101225 is the token code served by
            // getTokenErrorCodeStr, so passing it here returns errorMsg as given.
            case 10101224:
                errorMsg = context.getString(R.string.error_code_10101224);
                break;
            case 10101310:
                errorMsg = context.getString(R.string.error_code_10101310);
                break;
            case 10101311:
                errorMsg = context.getString(R.string.error_code_10101311);
                break;
            case 10101312:
                errorMsg = context.getString(R.string.error_code_10101312);
                break;
            case 10101313:
                errorMsg = context.getString(R.string.error_code_10101313);
                break;
            case 10101314:
                errorMsg = context.getString(R.string.error_code_10101314);
                break;
            case 10101315:
                errorMsg = context.getString(R.string.error_code_10101315);
                break;
            case 10101316:
                errorMsg = context.getString(R.string.error_code_10101316);
                break;
            case 10101317:
                errorMsg = context.getString(R.string.error_code_10101317);
                break;
            case 10101318:
                errorMsg = context.getString(R.string.error_code_10101318);
                break;
            // Only three codes sit in the 101014xx range, and a single one, 10101510, follows; a
            // value such as 10101413 reaches no case.
            case 10101410:
                errorMsg = context.getString(R.string.error_code_10101410);
                break;
            case 10101411:
                errorMsg = context.getString(R.string.error_code_10101411);
                break;
            case 10101412:
                errorMsg = context.getString(R.string.error_code_10101412);
                break;
            case 10101510:
                errorMsg = context.getString(R.string.error_code_10101510);
                break;
            // After 10101510 the next matched code is 10111010, so any value in between, for
            // example 10105000, keeps the caller's message.
            case 10111010:
                errorMsg = context.getString(R.string.error_code_10111010);
                break;
            case 10111011:
                errorMsg = context.getString(R.string.error_code_10111011);
                break;
            // Every case keeps the same two-statement shape, an assignment from getString and a
            // break; keeping that shape when adding codes avoids silent fall-through into the next
            // label.
            case 10121010:
                errorMsg = context.getString(R.string.error_code_10121010);
                break;
            case 10121011:
                errorMsg = context.getString(R.string.error_code_10121011);
                break;
            case 10121012:
                errorMsg = context.getString(R.string.error_code_10121012);
                break;
            case 10121013:
                errorMsg = context.getString(R.string.error_code_10121013);
                break;
            case 10121014:
                errorMsg = context.getString(R.string.error_code_10121014);
                break;
            case 10121015:
                errorMsg = context.getString(R.string.error_code_10121015);
                break;
            case 10121110:
                errorMsg = context.getString(R.string.error_code_10121110);
                break;
            case 10121111:
                errorMsg = context.getString(R.string.error_code_10121111);
                break;
            case 10121112:
                errorMsg = context.getString(R.string.error_code_10121112);
                break;
            case 10121113:
                errorMsg = context.getString(R.string.error_code_10121113);
                break;
            case 10121114:
                errorMsg = context.getString(R.string.error_code_10121114);
                break;
            case 10121115:
                errorMsg = context.getString(R.string.error_code_10121115);
                break;
            case 10121116:
                errorMsg = context.getString(R.string.error_code_10121116);
                break;
            case 10121117:
                errorMsg = context.getString(R.string.error_code_10121117);
                break;
            case 10121118:
                errorMsg = context.getString(R.string.error_code_10121118);
                break;
            case 10121119:
                errorMsg = context.getString(R.string.error_code_10121119);
                break;
            case 10121120:
                errorMsg = context.getString(R.string.error_code_10121120);
                break;
            // The 10131xxx codes cover only 10131010 to 10131012 and then 10131110; 10131013 and
            // 10131111 return the fallback.
            case 10131010:
                errorMsg = context.getString(R.string.error_code_10131010);
                break;
            case 10131011:
                errorMsg = context.getString(R.string.error_code_10131011);
                break;
            case 10131012:
                errorMsg = context.getString(R.string.error_code_10131012);
                break;
            case 10131110:
                errorMsg = context.getString(R.string.error_code_10131110);
                break;
            // The 101410xx block holds four codes and the 101411xx block eight; 10141014 and
            // 10141118 lie outside both and fall through the switch.
            case 10141010:
                errorMsg = context.getString(R.string.error_code_10141010);
                break;
            case 10141011:
                errorMsg = context.getString(R.string.error_code_10141011);
                break;
            case 10141012:
                errorMsg = context.getString(R.string.error_code_10141012);
                break;
            case 10141013:
                errorMsg = context.getString(R.string.error_code_10141013);
                break;
            case 10141110:
                errorMsg = context.getString(R.string.error_code_10141110);
                break;
            case 10141111:
                errorMsg = context.getString(R.string.error_code_10141111);
                break;
            case 10141112:
                errorMsg = context.getString(R.string.error_code_10141112);
                break;
            case 10141113:
                errorMsg = context.getString(R.string.error_code_10141113);
                break;
            case 10141114:
                errorMsg = context.getString(R.string.error_code_10141114);
                break;
            case 10141115:
                errorMsg = context.getString(R.string.error_code_10141115);
                break;
            case 10141116:
                errorMsg = context.getString(R.string.error_code_10141116);
                break;
            case 10141117:
                errorMsg = context.getString(R.string.error_code_10141117);
                break;
            // Six codes, 10141210 to 10141215, are matched here before the next run begins.
            case 10141210:
                errorMsg = context.getString(R.string.error_code_10141210);
                break;
            case 10141211:
                errorMsg = context.getString(R.string.error_code_10141211);
                break;
            case 10141212:
                errorMsg = context.getString(R.string.error_code_10141212);
                break;
            case 10141213:
                errorMsg = context.getString(R.string.error_code_10141213);
                break;
            case 10141214:
                errorMsg = context.getString(R.string.error_code_10141214);
                break;
            case 10141215:
                errorMsg = context.getString(R.string.error_code_10141215);
                break;
            // The longest run in the switch, 53 codes from 10141310 to 10141362, each mapped one
            // to one to its own resource name.
            case 10141310:
                errorMsg = context.getString(R.string.error_code_10141310);
                break;
            case 10141311:
                errorMsg = context.getString(R.string.error_code_10141311);
                break;
            case 10141312:
                errorMsg = context.getString(R.string.error_code_10141312);
                break;
            case 10141313:
                errorMsg = context.getString(R.string.error_code_10141313);
                break;
            case 10141314:
                errorMsg = context.getString(R.string.error_code_10141314);
                break;
            case 10141315:
                errorMsg = context.getString(R.string.error_code_10141315);
                break;
            case 10141316:
                errorMsg = context.getString(R.string.error_code_10141316);
                break;
            case 10141317:
                errorMsg = context.getString(R.string.error_code_10141317);
                break;
            case 10141318:
                errorMsg = context.getString(R.string.error_code_10141318);
                break;
            case 10141319:
                errorMsg = context.getString(R.string.error_code_10141319);
                break;
            case 10141320:
                errorMsg = context.getString(R.string.error_code_10141320);
                break;
            case 10141321:
                errorMsg = context.getString(R.string.error_code_10141321);
                break;
            case 10141322:
                errorMsg = context.getString(R.string.error_code_10141322);
                break;
            case 10141323:
                errorMsg = context.getString(R.string.error_code_10141323);
                break;
            case 10141324:
                errorMsg = context.getString(R.string.error_code_10141324);
                break;
            case 10141325:
                errorMsg = context.getString(R.string.error_code_10141325);
                break;
            case 10141326:
                errorMsg = context.getString(R.string.error_code_10141326);
                break;
            case 10141327:
                errorMsg = context.getString(R.string.error_code_10141327);
                break;
            case 10141328:
                errorMsg = context.getString(R.string.error_code_10141328);
                break;
            case 10141329:
                errorMsg = context.getString(R.string.error_code_10141329);
                break;
            case 10141330:
                errorMsg = context.getString(R.string.error_code_10141330);
                break;
            case 10141331:
                errorMsg = context.getString(R.string.error_code_10141331);
                break;
            case 10141332:
                errorMsg = context.getString(R.string.error_code_10141332);
                break;
            case 10141333:
                errorMsg = context.getString(R.string.error_code_10141333);
                break;
            case 10141334:
                errorMsg = context.getString(R.string.error_code_10141334);
                break;
            case 10141335:
                errorMsg = context.getString(R.string.error_code_10141335);
                break;
            case 10141336:
                errorMsg = context.getString(R.string.error_code_10141336);
                break;
            case 10141337:
                errorMsg = context.getString(R.string.error_code_10141337);
                break;
            case 10141338:
                errorMsg = context.getString(R.string.error_code_10141338);
                break;
            case 10141339:
                errorMsg = context.getString(R.string.error_code_10141339);
                break;
            case 10141340:
                errorMsg = context.getString(R.string.error_code_10141340);
                break;
            case 10141341:
                errorMsg = context.getString(R.string.error_code_10141341);
                break;
            case 10141342:
                errorMsg = context.getString(R.string.error_code_10141342);
                break;
            case 10141343:
                errorMsg = context.getString(R.string.error_code_10141343);
                break;
            case 10141344:
                errorMsg = context.getString(R.string.error_code_10141344);
                break;
            case 10141345:
                errorMsg = context.getString(R.string.error_code_10141345);
                break;
            case 10141346:
                errorMsg = context.getString(R.string.error_code_10141346);
                break;
            case 10141347:
                errorMsg = context.getString(R.string.error_code_10141347);
                break;
            case 10141348:
                errorMsg = context.getString(R.string.error_code_10141348);
                break;
            case 10141349:
                errorMsg = context.getString(R.string.error_code_10141349);
                break;
            case 10141350:
                errorMsg = context.getString(R.string.error_code_10141350);
                break;
            case 10141351:
                errorMsg = context.getString(R.string.error_code_10141351);
                break;
            case 10141352:
                errorMsg = context.getString(R.string.error_code_10141352);
                break;
            case 10141353:
                errorMsg = context.getString(R.string.error_code_10141353);
                break;
            case 10141354:
                errorMsg = context.getString(R.string.error_code_10141354);
                break;
            case 10141355:
                errorMsg = context.getString(R.string.error_code_10141355);
                break;
            case 10141356:
                errorMsg = context.getString(R.string.error_code_10141356);
                break;
            case 10141357:
                errorMsg = context.getString(R.string.error_code_10141357);
                break;
            case 10141358:
                errorMsg = context.getString(R.string.error_code_10141358);
                break;
            case 10141359:
                errorMsg = context.getString(R.string.error_code_10141359);
                break;
            case 10141360:
                errorMsg = context.getString(R.string.error_code_10141360);
                break;
            case 10141361:
                errorMsg = context.getString(R.string.error_code_10141361);
                break;
            case 10141362:
                errorMsg = context.getString(R.string.error_code_10141362);
                break;
            // 10141399 stands apart from the run ending at 10141362; codes 10141363 to 10141398
            // have no case and return errorMsg as given.
            case 10141399:
                errorMsg = context.getString(R.string.error_code_10141399);
                break;
            // Only two codes, 10151010 and 10151011, are matched between 10141399 and 10161010.
            case 10151010:
                errorMsg = context.getString(R.string.error_code_10151010);
                break;
            case 10151011:
                errorMsg = context.getString(R.string.error_code_10151011);
                break;
            // The 10161xxx codes each take their own hundred-block, 10161010, 10161110 and so on
            // up to 10161610, and only 10161610 has consecutive neighbours, 10161611 and 10161612.
            case 10161010:
                errorMsg = context.getString(R.string.error_code_10161010);
                break;
            case 10161110:
                errorMsg = context.getString(R.string.error_code_10161110);
                break;
            case 10161210:
                errorMsg = context.getString(R.string.error_code_10161210);
                break;
            case 10161310:
                errorMsg = context.getString(R.string.error_code_10161310);
                break;
            case 10161410:
                errorMsg = context.getString(R.string.error_code_10161410);
                break;
            case 10161510:
                errorMsg = context.getString(R.string.error_code_10161510);
                break;
            case 10161610:
                errorMsg = context.getString(R.string.error_code_10161610);
                break;
            case 10161611:
                errorMsg = context.getString(R.string.error_code_10161611);
                break;
            case 10161612:
                errorMsg = context.getString(R.string.error_code_10161612);
                break;
            // The 10171xxx codes form three runs, 10171010 to 10171013, 10171110 to 10171116 and
            // 10171210 to 10171215, followed by two single codes.
            case 10171010:
                errorMsg = context.getString(R.string.error_code_10171010);
                break;
            case 10171011:
                errorMsg = context.getString(R.string.error_code_10171011);
                break;
            case 10171012:
                errorMsg = context.getString(R.string.error_code_10171012);
                break;
            case 10171013:
                errorMsg = context.getString(R.string.error_code_10171013);
                break;
            case 10171110:
                errorMsg = context.getString(R.string.error_code_10171110);
                break;
            case 10171111:
                errorMsg = context.getString(R.string.error_code_10171111);
                break;
            case 10171112:
                errorMsg = context.getString(R.string.error_code_10171112);
                break;
            case 10171113:
                errorMsg = context.getString(R.string.error_code_10171113);
                break;
            case 10171114:
                errorMsg = context.getString(R.string.error_code_10171114);
                break;
            case 10171115:
                errorMsg = context.getString(R.string.error_code_10171115);
                break;
            case 10171116:
                errorMsg = context.getString(R.string.error_code_10171116);
                break;
            case 10171210:
                errorMsg = context.getString(R.string.error_code_10171210);
                break;
            case 10171211:
                errorMsg = context.getString(R.string.error_code_10171211);
                break;
            case 10171212:
                errorMsg = context.getString(R.string.error_code_10171212);
                break;
            case 10171213:
                errorMsg = context.getString(R.string.error_code_10171213);
                break;
            case 10171214:
                errorMsg = context.getString(R.string.error_code_10171214);
                break;
            case 10171215:
                errorMsg = context.getString(R.string.error_code_10171215);
                break;
            // 10171610 and 10171710 follow 10171215 with no matched codes between them.
            case 10171610:
                errorMsg = context.getString(R.string.error_code_10171610);
                break;
            case 10171710:
                errorMsg = context.getString(R.string.error_code_10171710);
                break;
            // 10181010, 10181011, 10182010 and 10183010 are matched one by one; a nearby value
            // such as 10181012 has no case and keeps the fallback.
            case 10181010:
                errorMsg = context.getString(R.string.error_code_10181010);
                break;
            case 10181011:
                errorMsg = context.getString(R.string.error_code_10181011);
                break;
            case 10182010:
                errorMsg = context.getString(R.string.error_code_10182010);
                break;
            case 10183010:
                errorMsg = context.getString(R.string.error_code_10183010);
                break;
            // 10191010 and 10191011 are the last matched codes below 11000000.
            case 10191010:
                errorMsg = context.getString(R.string.error_code_10191010);
                break;
            case 10191011:
                errorMsg = context.getString(R.string.error_code_10191011);
                break;
            // The cases jump from 10191011 to 11141010; nothing between them is matched, so any
            // such code returns the caller's message.
            case 11141010:
                errorMsg = context.getString(R.string.error_code_11141010);
                break;
            case 11141110:
                errorMsg = context.getString(R.string.error_code_11141110);
                break;
            case 11141210:
                errorMsg = context.getString(R.string.error_code_11141210);
                break;
            case 11141211:
                errorMsg = context.getString(R.string.error_code_11141211);
                break;
            case 11141212:
                errorMsg = context.getString(R.string.error_code_11141212);
                break;
            case 11141310:
                errorMsg = context.getString(R.string.error_code_11141310);
                break;
            case 11141311:
                errorMsg = context.getString(R.string.error_code_11141311);
                break;
            // From 11141010 the codes step through hundred-blocks up to 11141910, with short runs
            // of one to five consecutive codes in each block.
            case 11141410:
                errorMsg = context.getString(R.string.error_code_11141410);
                break;
            case 11141411:
                errorMsg = context.getString(R.string.error_code_11141411);
                break;
            case 11141412:
                errorMsg = context.getString(R.string.error_code_11141412);
                break;
            case 11141413:
                errorMsg = context.getString(R.string.error_code_11141413);
                break;
            case 11141414:
                errorMsg = context.getString(R.string.error_code_11141414);
                break;
            case 11141510:
                errorMsg = context.getString(R.string.error_code_11141510);
                break;
            case 11141511:
                errorMsg = context.getString(R.string.error_code_11141511);
                break;
            case 11141512:
                errorMsg = context.getString(R.string.error_code_11141512);
                break;
            case 11141610:
                errorMsg = context.getString(R.string.error_code_11141610);
                break;
            case 11141710:
                errorMsg = context.getString(R.string.error_code_11141710);
                break;
            case 11141810:
                errorMsg = context.getString(R.string.error_code_11141810);
                break;
            case 11141811:
                errorMsg = context.getString(R.string.error_code_11141811);
                break;
            case 11141910:
                errorMsg = context.getString(R.string.error_code_11141910);
                break;
            case 11141911:
                errorMsg = context.getString(R.string.error_code_11141911);
                break;
            // 11142010 and 11142110 each stand alone; a value such as 11142011 returns the
            // fallback.
            case 11142010:
                errorMsg = context.getString(R.string.error_code_11142010);
                break;
            case 11142110:
                errorMsg = context.getString(R.string.error_code_11142110);
                break;
            // The final run, 11142210 to 11142221, has twelve codes and closes the switch.
            case 11142210:
                errorMsg = context.getString(R.string.error_code_11142210);
                break;
            case 11142211:
                errorMsg = context.getString(R.string.error_code_11142211);
                break;
            case 11142212:
                errorMsg = context.getString(R.string.error_code_11142212);
                break;
            case 11142213:
                errorMsg = context.getString(R.string.error_code_11142213);
                break;
            case 11142214:
                errorMsg = context.getString(R.string.error_code_11142214);
                break;
            case 11142215:
                errorMsg = context.getString(R.string.error_code_11142215);
                break;
            case 11142216:
                errorMsg = context.getString(R.string.error_code_11142216);
                break;
            case 11142217:
                errorMsg = context.getString(R.string.error_code_11142217);
                break;
            case 11142218:
                errorMsg = context.getString(R.string.error_code_11142218);
                break;
            case 11142219:
                errorMsg = context.getString(R.string.error_code_11142219);
                break;
            case 11142220:
                errorMsg = context.getString(R.string.error_code_11142220);
                break;
            // This is the last case, so any code above 11142221, and any code below 10101010,
            // reaches no case and returns errorMsg unchanged.
            case 11142221:
                errorMsg = context.getString(R.string.error_code_11142221);
                break;
        }
        // Reached either after a matched case's break or when no case matched; in the second path
        // errorMsg is exactly the argument, null included.
        return errorMsg;
    }

}
