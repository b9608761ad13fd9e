/*
 * Inflates each view binding with the app theme and checks that its generated fields point at the
 * expected views. This includes two nesting relations in ActivityMain1Binding and that the tips
 * dialog's root is its dialogRl view.
 */
package com.ralnerel.water;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.ralnerel.water.databinding.ActivityMain1Binding;
import com.ralnerel.water.databinding.ActivityMainBinding;
import com.ralnerel.water.databinding.ActivityPayBinding;
import com.ralnerel.water.databinding.ActivityPersonAboutBinding;
import com.ralnerel.water.databinding.ActivityPersonBakBinding;
import com.ralnerel.water.databinding.DialogTipsLayoutBinding;

import org.junit.Test;

public class BindingsTest extends AppTest {

    @Test
    public void everyBindingFindsItsViews() {
        // The wrapper gives the layouts the app theme, so theme attributes resolve as they do in
        // the activities.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.Theme_HmszApp));
        ActivityMain1Binding main1 = ActivityMain1Binding.inflate(inflater);
        // layoutTop is ivAd's grandparent, not its parent, because the image sits inside a
        // container within that layout; the next line checks ivDaili in layoutBt the same way.
        assertSame(main1.ivAd.getParent().getParent(), main1.layoutTop);
        assertSame(main1.ivDaili.getParent().getParent(), main1.layoutBt);
        assertNotNull(ActivityMainBinding.inflate(inflater).txtUsedCount);
        assertNotNull(ActivityPayBinding.inflate(inflater).btnGetWater);
        assertNotNull(ActivityPersonAboutBinding.inflate(inflater).topbar);
        assertNotNull(ActivityPersonBakBinding.inflate(inflater).layoutLogout);
        DialogTipsLayoutBinding tips = DialogTipsLayoutBinding.inflate(inflater);
        assertSame(tips.getRoot(), tips.dialogRl);
    }
}
