/*
 * Routes a tapped business entity to the screen that handles it. openBusiness is the only public
 * entry point. Certain fixed codes always go to the list screen. An entity with a non-zero cbId is
 * expanded into its siblings, which are loaded from BisRepository, filtered by the user's pay-mode
 * prefix and passed to a chooser screen. Otherwise the entity's type string picks a link, single,
 * list or two-house list screen. One shared instance keeps a weak reference to whichever context
 * was passed to getInstance last, so callers fetch the instance with their own context right
 * before calling openBusiness.
 */
package com.lanvovia.sd.mobileclient.ui.activity.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.db.dao.model.BusinessEntity;
import com.lanvovia.sd.mobileclient.db.manager.BisRepository;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.utils.AppUtils;
import com.lanvovia.sd.mobileclient.utils.PreferenceHelper;
import com.lanvovia.sd.mobileclient.utils.WebViewLauncher;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 业务导航工具类
 */

public class BusinessNavigator {

    /**
     * Holds the sibling list built by the latest cbId branch of openBusiness. It is overwritten on
     * each such call and is the same list that is put into the chooser's bundle.
     */
    private List records = null;

    /**
     * Weak, so the long-lived singleton does not by itself keep an activity reachable.
     */
    private WeakReference<Context> contextRef;

    private static BusinessNavigator instance = null;

    private BusinessNavigator(Context context) {
        this.contextRef = new WeakReference<Context>(context);
    }

    /**
     * The reference is replaced on every call, not only on creation, so later launches use the
     * most recent caller's context.
     */
    public synchronized static BusinessNavigator getInstance(Context _context) {
        if (instance == null) {
            instance = new BusinessNavigator(_context);
        }
        instance.contextRef = new WeakReference<Context>(_context);
        return instance;
    }

    /**
     * 打开超链接
     * simpleLink
     */
    private void openLink(BusinessEntity bis, Context context) {
        String title = bis.getName();
        // Returns silently for an empty name and for this one named package, so that name never
        // opens a web view from here.
        if (TextUtils.isEmpty(title) || bis.getName().equals("4G自选套餐")) {
            return;
        }
        String link = bis.getLinkUrl();
        // An empty link does nothing here; openBusiness already shows a toast when the link is
        // null or empty.
        if (!TextUtils.isEmpty(link)) {
            WebViewLauncher.startWebView(context, title, link, true);
        }
    }

    /**
     * 选单后跳转该方法
     *
     * @param bis
     * @param index
     */
    private void openChoosedList(BusinessEntity bis, List records, int index) {
        // These keys are what the target chooser activity reads back.
        Bundle bundle = new Bundle();
        // 待选单项的位置
        bundle.putInt("choosed_index", index);
        // 待选的单项集合
        bundle.putSerializable("choosed_simple_one", (Serializable) records);
        // 顶部的标题
        bundle.putString("title", bis.getName());

        // 区分多选还是单选
        boolean isMore = !AppUtils.isNullOrEmpty(bis.getType()) && "simpleTCF".equals(bis.getType().trim());
        // A type of exactly "simpleTCF" after trimming goes to TwoHouseBusinessActivity. Any other
        // type, including null or empty, goes to ChoosedMultiBusinessActivity with isChoosed set
        // to true.
        if (!isMore) {
            bundle.putBoolean("isChoosed", true);
            // 多选
            startActivityWithBundle(contextRef.get(), ChoosedMultiBusinessActivity.class, bundle);
        } else {
            // 单选
            startActivityWithBundle(contextRef.get(), TwoHouseBusinessActivity.class, bundle);
        }
    }

    /**
     * 打开某个业务
     * simpleOne
     */
    private void openSimpleOne(BusinessEntity bis) {
        Bundle bundle = new Bundle();
        // The whole entity travels as a Serializable extra; putSerializable accepts it only
        // because BusinessEntity implements Serializable.
        bundle.putSerializable("simple_one", bis);
        startActivityWithBundle(contextRef.get(), SimpleOneBusinessActivity.class, bundle);
    }

    /**
     * 列表业务
     * simpleList
     *
     * @param bis
     */
    private void openSimpleList(BusinessEntity bis) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("simple_list", bis);
        startActivityWithBundle(contextRef.get(), SimpleListBusinessActivity.class, bundle);
    }

    /**
     * 两室业务列表
     *
     * @param bis
     */
    private void openSimpleListTwoHouse(BusinessEntity bis) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("simple_list", bis);
        // The extras are the same as in openSimpleList, plus two_house set to true, which lets
        // SimpleListBusinessActivity tell the two entry paths apart.
        bundle.putBoolean("two_house", true);
        startActivityWithBundle(contextRef.get(), SimpleListBusinessActivity.class, bundle);
    }

    /**
     * 带参数跳转
     *
     * @param context 上下文
     * @param clazz   需要跳转到的类
     * @param bundle  参数
     */
    @SuppressWarnings("all")
    protected void startActivityWithBundle(Context context, Class clazz, Bundle bundle) {
        // Uses an explicit intent for the given class; a null bundle simply launches the activity
        // with no extras.
        Intent intent = new Intent();
        intent.setClass(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * 打开业务的总入口
     *
     * @param bis
     */
    public void openBusiness(BusinessEntity bis) {
        // A null entity is ignored. The code must be non-null, because equals is called on it
        // directly below.
        if (bis == null) return;
        Context context = contextRef.get();
        String code = bis.getCode();
        int cid = bis.getCbId();

        // These codes skip the cbId and type checks and always open the list screen.
        if (code.equals("4GSL") || code.equals("4GFX")) {
            openSimpleList(bis);
            return;
        }
        if (code.equals("BDTC") || code.equals("SWTC")) {
            openSimpleList(bis);
            return;
        }
        // A non-zero cbId means the entity sits under a parent. All entries with that parent id
        // are loaded so the user can page through them.
        if (cid != 0) {
            records = new ArrayList<BusinessEntity>();
            // The list returned here is shrunk in place by the loop below, so it must support
            // remove.
            records = BisRepository.getInstance().findSortedBisByFbfid(Integer.valueOf(cid));
            // 集合中去除编码以当前付费方式开头的业务
            LoginInfo loginInfo = MainApplication.getInstance().getUserBean();

            // This prefix is the default when no login info is available.
            String payMode = "YFF";
            if (loginInfo != null) {
                String userPayMode = loginInfo.getPayMode();
                // Falls back to the pay mode stored in preferences when the login object has none.
                if (AppUtils.isNullOrEmpty(userPayMode)) {
                    userPayMode = PreferenceHelper.getInstance(context).getString("userPayMode");
                }
                // Stops with a toast when neither source gives a pay mode, so no chooser opens.
                if (AppUtils.isNullOrEmpty(userPayMode)) {
                    MainApplication.getInstance().showToastLong("查询不到您的付费状态，请重新登录！");
                    return;
                }
                if (!AppUtils.isNullOrEmpty(userPayMode.trim())) {
                    // "1" maps to "HFF" and any other non-blank value maps to "YFF". For example,
                    // " 1 " trims to "1" and gives "HFF".
                    if (userPayMode.trim().equals("1")) {
                        payMode = "HFF";
                    } else {
                        payMode = "YFF";
                    }
                }
            }
            String cardCode = payMode;

            int tempPostion = 0;
            boolean markTemp = false;
            // Removes every entry whose trimmed code starts with the prefix, and steps i back so
            // the element that shifts into slot i is checked too. With prefix YFF, [YFF01, YFF02,
            // X] goes to [YFF02, X] and then to [X], and X is then tested at index 0.
            for (int i = 0; i < records.size(); i++) {
                if (((BusinessEntity) records.get(i)).getCode().trim().startsWith(cardCode)) {
                    records.remove(i);
                    i--;
                    continue;
                }
                // 当前点击的bis出现在集合中记录下他的位置
                if (!markTemp) {
                    if (((BusinessEntity) records.get(i)).getName().equals(bis.getName())) {
                        markTemp = true;
                        tempPostion = i;
                    }
                }
            }
            // The parent entity, looked up by cid, supplies the chooser's title, and its type
            // decides which chooser screen opens.
            BusinessEntity bisTemp = BisRepository.getInstance().findBisByBid(Integer.valueOf(cid));
            if (bisTemp == null) {
                MainApplication.getInstance().showToastLong("数据异常，请稍后重试！");
                return;
            }
            openChoosedList(bisTemp, records, tempPostion);
            return;
        }
        // A null type, or a type not listed below, opens nothing.
        String type = bis.getType();
        if (type == null)
            return;
        if ("simpleLink".equals(type)) {
            // A null or empty link shows a toast instead of opening the link.
            if ("".equals(bis.getLinkUrl()) || bis.getLinkUrl() == null) {
                MainApplication.getInstance().showToast("该业务目前没有链接地址！");
            } else {
                openLink(bis, context);
            }
        } else if ("simpleOne".equals(type)) {
            openSimpleOne(bis);
        } else if ("simpleList".equals(type)) {
            openSimpleList(bis);
        } else if ("simpleMMore".equals(type)) {
            // "simpleMMore" shares the single-business screen with "simpleOne".
            openSimpleOne(bis);
        } else if ("simpleTCF".equals(type)) {
            openSimpleListTwoHouse(bis);
        }
    }
}
