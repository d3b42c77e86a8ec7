/*
 * Opens the categories screen from Home and checks that the listed subcategories follow the chosen
 * top category, that a subcategory opens the goods list limited to it, and that a sibling tab
 * there switches the list.
 */
package com.syvidex.store.ui.mall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvidex.store.AppHost;
import com.syvidex.store.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The categories screen shows the server's category tree, and a category opens its own goods. */
@RunWith(RobolectricTestRunner.class)
public class MallCategoryJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void aCategoryFromTheCategoriesScreenListsItsOwnGoods() {
        host.launch();
        host.current().findViewById(R.id.im_classification).performClick();
        host.settle();
        assertTrue(host.current() instanceof MallSortListActivity);
        List<String> sorts = host.texts();
        // Before any click the 女装 branch is open; its 连衣裙 is gone once 美妆 is chosen.
        assertTrue(sorts.toString(), sorts.containsAll(Arrays.asList("女装", "美妆", "食品", "上装", "连衣裙", "牛仔裤")));

        host.click("美妆");
        sorts = host.texts();
        assertTrue(sorts.toString(), sorts.containsAll(Arrays.asList("护肤", "面霜", "面膜", "彩妆", "口红")));
        assertFalse(sorts.toString(), sorts.contains("连衣裙"));

        host.click("面霜");
        assertTrue(host.current() instanceof MallActivity);
        List<String> goods = host.texts();
        // The goods screen shows 面霜's sibling tabs under 护肤; 保湿面霜 is listed, while 补水面膜 belongs to
        // the 面膜 tab and the dress to another category.
        assertTrue(goods.toString(), goods.containsAll(Arrays.asList("护肤", "面霜", "面膜", "卸妆", "保湿面霜")));
        assertFalse(goods.toString(), goods.contains("补水面膜"));
        assertFalse(goods.toString(), goods.contains("碎花连衣裙"));

        // The sibling tab switches the list to that category's goods.
        host.click("面膜");
        goods = host.texts();
        assertTrue(goods.toString(), goods.contains("补水面膜"));
        assertFalse(goods.toString(), goods.contains("保湿面霜"));
    }
}
