/*
 * Shows DfAlert's dialogs on a Robolectric activity. The two-button alert has a fixed title,
 * message, button labels and the launcher icon; the one-button alert uses the caller's title and
 * message with a single 确定 button.
 */
package com.bellefen.funnyad.DfTool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ImageView;

import com.bellefen.funnyad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DfAlertTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void twoButtonAlertAsksToTurnOnLocation() {
        DfAlert.alertTwoButton(activity);

        // getLatestDialog only sees dialogs that were shown, so this also proves the alert was
        // shown and not merely built.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("提示", shadowOf(dialog).getTitle());
        assertEquals("您的位置没有开启", shadowOf(dialog).getMessage());
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        // The icon is matched by the resource id its drawable was created from, because two
        // drawables can't be compared for equality.
        assertEquals(R.drawable.ic_launcher,
                shadowOf(((ImageView) dialog.findViewById(android.R.id.icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void oneButtonAlertShowsTitleAndMessage() {
        DfAlert.alertOneButton(activity, "标题", "内容");

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("标题", shadowOf(dialog).getTitle());
        assertEquals("内容", shadowOf(dialog).getMessage());
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
    }
}
