/*
 * Tests of the relay page, which is page 2 of the RTU detail screen. They check how relays are
 * grouped, that toggling one relay posts it and reloads the server's state, and that a group's 发送
 * button asks for confirmation before sending. relays opens a detail screen and keeps it in rtu
 * for text checks. serverValue reads a relay's current value straight from the server through
 * DataService.
 */
package cn.miriro.iot.rk.modules.device.detail.relay;

import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.Screen;
import cn.miriro.iot.rk.TestServer;
import cn.miriro.iot.rk.api.DataService;
import cn.miriro.iot.rk.entity.DeviceResource;
import cn.miriro.iot.rk.modules.device.detail.DeviceDetailRtuActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static cn.miriro.iot.rk.modules.device.detail.DeviceDetailTest.device;
import static cn.miriro.iot.rk.Screen.find;
import static cn.miriro.iot.rk.Screen.toast;
import static cn.miriro.iot.rk.modules.device.detail.DeviceDetailTest.open;
import static cn.miriro.iot.rk.modules.device.detail.DeviceDetailTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class RelayPageTest {

    /**
     * Set by each call to relays, so Screen.of always reads the screen that was opened last.
     */
    private DeviceDetailRtuActivity rtu;

    private RecyclerView relays(String devId) {
        rtu = open(DeviceDetailRtuActivity.class, device(devId));
        return page(rtu, 2, RelayController.class).findViewById(R.id.recyclerView);
    }

    /**
     * Only r01's relay list is searched; an unknown resource id fails the test.
     */
    private static String serverValue(String resId) {
        for (DeviceResource relay : DataService.getDeviceRelayList("r01").blockingFirst().result) {
            if (relay.id.equals(resId)) {
                return relay.curValue;
            }
        }
        throw new AssertionError(resId);
    }

    @Test
    public void relaysAreGroupedFourThenSixteen_twoRelaysFormOneGroup() {
        relays("r01");
        String screen = Screen.of(rtu);
        // r01 has twenty relays: the first group holds 继电器1-4 and the second holds the next
        // sixteen, 继电器5-20. That makes 4 + 16 = 20, with no third group.
        assertTrue(screen, screen.contains("组1\n发送\n继电器1\n继电器2\n继电器3\n继电器4\n组2\n发送\n继电器5\n")
                && screen.contains("继电器19\n继电器20\n") && !screen.contains("组3"));
        relays("r02");
        screen = Screen.of(rtu);
        // r02 has only two relays, 水泵1 and 水泵2, and they fill a single group.
        assertTrue(screen, screen.contains("组1\n发送\n水泵1\n水泵2\n") && !screen.contains("组2"));
    }

    @Test
    public void togglingARelayPostsItAndReloadsTheServersState() {
        RecyclerView list = relays("r01");
        // find returns the label view, and its parent row holds that relay's switch.
        CompoundButton relay2 = ((View) find(list, "继电器2").getParent()).findViewById(R.id.switcher);
        boolean was = relay2.isChecked();
        try {
            // The button is marked pressed around the click, as a finger tap would leave it.
            relay2.setPressed(true);
            relay2.performClick();
            relay2.setPressed(false);
            TestServer.idle();
            assertEquals("设置成功", toast());
            // The server stores a relay's state as "1.0" for on and "0.0" for off, so the expected
            // value is the opposite of the old one.
            assertEquals(was ? "0.0" : "1.0", serverValue("o-r01-02"));
            // Adapter item 0 is the 组1 header and item 1 is 继电器1, so item 2 is 继电器2. Its resource
            // shows the value reloaded after the post.
            assertEquals(was ? "0.0" : "1.0", ((RelaySection) ((BaseQuickAdapter) list.getAdapter()).getItem(2)).t.curValue);
        } finally {
            // The relay is set back to its first state whether or not the assertions pass.
            DataService.postSwitchData("o-r01-02", was).blockingFirst();
        }
    }

    @Test
    public void groupButtonAsksThenSendsTheGroupsValues() {
        RecyclerView list = relays("r01");
        String shown = serverValue("o-r01-03");
        // the relay changes elsewhere after the page loaded; 发送 puts back what the page shows
        DataService.postSwitchData("o-r01-03", shown.equals("0.0")).blockingFirst();
        ((View) find(list, "组1").getParent()).findViewById(R.id.button).performClick();
        // The confirmation appears as the latest dialog, and its texts are searched inside the
        // dialog's own decor view.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(dialog, "确定要发送指令吗？"));
        find(dialog, "发送").performClick();
        TestServer.idle();
        assertEquals("设置成功", toast());
        // After sending, the server again holds the value the page showed before the outside
        // change.
        assertEquals(shown, serverValue("o-r01-03"));
    }
}
