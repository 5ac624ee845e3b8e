package com.dalrebex.user;

import android.view.View;

import com.dalrebex.user.fragment.newhome.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** What the screens show before anything fills them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** Before a login the Mine tab shows what its logout branch sets: 未登录, counters 0, no QR entry. */
    @Test
    public void mineBeforeLoginShowsNotLoggedInZeroCountersAndNoQrEntry() {
        MineFragment mine = (MineFragment) AppRun.tab(AppRun.startAtMainTab(), R.id.item_tab3);
        View page = mine.getView();
        assertEquals("未登录", AppRun.text(page, R.id.mine_name));
        for (int id : new int[]{R.id.mine_shoucang_tv, R.id.mine_zuji_tv, R.id.mine_pingjia_tv, R.id.mine_qianbao_tv, R.id.mine_meijiubi_tv}) {
            assertEquals("0", AppRun.text(page, id));
        }
        assertEquals(View.GONE, page.findViewById(R.id.mine_erweima).getVisibility());
    }
}
