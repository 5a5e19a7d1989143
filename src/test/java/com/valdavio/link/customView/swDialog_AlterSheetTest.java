/*
 * Exercises swDialog_AlterSheet in its two forms on a bare AppCompatActivity. The sheet form is
 * built from titled and plain items whose rows land in ll_sheet. The alert form has a title, a
 * message, an edit field and two buttons. Each test shows a dialog, reaches it through
 * ShadowDialog, clicks views directly with performClick, then checks which listener ran, what it
 * received and whether the dialog closed.
 */
package com.valdavio.link.customView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valdavio.link.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class swDialog_AlterSheetTest {
    /**
     * Every tap on a row that uses record is logged here as text:position:checked.
     */
    private final List<String> taps = new ArrayList<>();
    private final swDialog_AlterSheet.SheetItemListener record = (text, position, checked) -> taps.add(text + ":" + position + ":" + checked);

    private static AppCompatActivity activity() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup, so the dialog's views inflate against the app theme.
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    private static LinearLayout rows() {
        return ShadowDialog.getLatestDialog().findViewById(R.id.ll_sheet);
    }

    // The night-mode sheet: a title row, then the modes; the screen sends (position - 2) as the mode.
    @Test
    public void sheetRowsCountFromOneWithTheTitleRowFirst() {
        swDialog_AlterSheet sheet = new swDialog_AlterSheet(activity(), swDialog_AlterSheet.DialogType.Sheet)
                .addSheetItem(true, "Night mode", Color.BLACK, 0, false, null)
                .addSheetItems(false, new String[]{"Off", "On", "Auto"}, "On", Color.BLUE, Color.BLACK, record);
        sheet.show();
        assertEquals(4, rows().getChildCount());
        // The title row has no click listener, so performClick returns false and the sheet stays
        // open.
        assertFalse(rows().getChildAt(0).performClick());
        assertTrue(sheet.isShowing());

        // Tapping "On" at child index 2 gives position 3, because counting starts at 1 and
        // includes the title row. Checked is true because "On" is the selected value. The mode
        // sent is then 3 - 2 = 1.
        rows().getChildAt(2).performClick();
        assertEquals(List.of("On:3:true"), taps);
        // A tap on an item row closes the sheet.
        assertFalse(sheet.isShowing());

        new swDialog_AlterSheet(activity(), swDialog_AlterSheet.DialogType.Sheet)
                .addSheetItem(true, "Night mode", Color.BLACK, 0, false, null)
                .addSheetItems(false, new String[]{"Off", "On", "Auto"}, "On", Color.BLUE, Color.BLACK, record).show();
        // This is a fresh sheet, since the first one closed. "Off" at child index 1 gives position
        // 2, so mode 0, and checked is false because it is not the selected value.
        rows().getChildAt(1).performClick();
        assertEquals("Off:2:false", taps.get(1));
    }

    @Test
    public void sheetWithoutTitleStartsAtOneAndEachRowKeepsItsListener() {
        List<String> other = new ArrayList<>();
        new swDialog_AlterSheet(activity(), swDialog_AlterSheet.DialogType.Sheet)
                .addSheetItem(false, "Video call", Color.BLACK, R.mipmap.swvideo_record, false, (t, p, c) -> other.add(t + ":" + p))
                .addSheetItem(false, "Voice", Color.BLACK, 0, false, record).show();
        // Without a title, the second item at child index 1 still reports position 2, and only its
        // own listener is called.
        rows().getChildAt(1).performClick();
        assertEquals(List.of("Voice:2:false"), taps);
        assertTrue(other.isEmpty());
    }

    @Test
    public void alertButtonsRunTheirListenerThenClose() {
        // An array lets the lambdas count hits while the variable stays effectively final.
        int[] hits = new int[2];
        swDialog_AlterSheet edit = new swDialog_AlterSheet(activity()).setTitle("Rename").setEtMessage("cam").setEtMaxLen(6)
                .setPositiveButton("OK", v -> hits[0]++).setNegativeButton("Cancel", v -> hits[1]++);
        edit.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText et = dialog.findViewById(R.id.et_message);
        assertEquals("cam", edit.getEtText());
        et.setText(" porch door");
        // The limit of 6 cuts " porch door" to " porch", and getEtText drops the leading space,
        // giving "porch".
        assertEquals("porch", edit.getEtText());
        dialog.findViewById(R.id.tv_positive).performClick();
        assertEquals(1, hits[0]);
        assertFalse(edit.isShowing());

        swDialog_AlterSheet alert = new swDialog_AlterSheet(activity()).setMessage("Delete?")
                .setPositiveButton("OK", v -> hits[0]++).setNegativeButton("Cancel", v -> hits[1]++);
        alert.show();
        dialog = ShadowDialog.getLatestDialog();
        // The message view gets LinkMovementMethod so that links inside the message can be tapped.
        assertTrue(((TextView) dialog.findViewById(R.id.tv_message)).getMovementMethod() instanceof LinkMovementMethod);
        dialog.findViewById(R.id.tv_negative).performClick();
        // The negative button runs only its own listener. Positive hits stay at 1 and negative
        // hits reach 1.
        assertEquals(1, hits[0]);
        assertEquals(1, hits[1]);
        assertFalse(alert.isShowing());

        new swDialog_AlterSheet(activity()).setMessage("Use Bluetooth").setPositiveButton("Got it", v -> hits[0]++).show();
        dialog = ShadowDialog.getLatestDialog();
        // When no negative button is set it is hidden, and the title view still shows even though
        // setTitle was never called.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_negative).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_title).getVisibility());
    }
}
