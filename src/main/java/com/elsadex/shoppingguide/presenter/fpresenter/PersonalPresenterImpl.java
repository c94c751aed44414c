/*
 * Backs the personal centre. It fills in the version name and cache size, opens pages by numeric
 * code through URL string arrays in resources, clears the cache directory, shares a text, and asks
 * the server for a newer version. Every action goes through view.getHostActivity(), so the view
 * must be attached to an activity whenever a method runs. Showing and clearing the cache both walk
 * the cache directory recursively through size and delete.
 */
package com.elsadex.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.format.Formatter;

import com.dataoke.shoppingguide.app787137.R;
import com.elsadex.shoppingguide.model.VersionBean;
import com.elsadex.shoppingguide.net.ApiServiceFactory;
import com.elsadex.shoppingguide.net.ApiSubscriber;
import com.elsadex.shoppingguide.net.RequestUtil;
import com.elsadex.shoppingguide.presenter.fpresenter.ipresenter.PersonalPresenter;
import com.elsadex.shoppingguide.ui.fragment.iview.PersonalView;

import java.io.File;

/**
 * 个人中心：版本、缓存、分享、检查更新和各个页面的链接
 */
public class PersonalPresenterImpl implements PersonalPresenter {
    private final PersonalView view;

    public PersonalPresenterImpl(PersonalView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.getVersionNameView().setText(packageInfo().versionName);
        showCacheSize();
    }

    /**
     * 20005 足迹, 20006 意见反馈, 20007 客服, 20008 关于我们; any other code opens nothing.
     */
    @Override
    public void openPage(int pageCode) {
        // The code becomes an array index, e.g. 20007 gives 2, so the array's order must follow
        // the codes.
        openUrl(R.array.personal_page_urls, pageCode - 20005);
    }

    /**
     * 30001 购物车, 30002 订单, 30003 物流, 30004 售后; any other code opens nothing.
     */
    @Override
    public void openOrderPage(int pageCode) {
        // The same scheme with base 30001, e.g. 30004 gives index 3.
        openUrl(R.array.order_page_urls, pageCode - 30001);
    }

    private void openUrl(int urlsId, int index) {
        String[] urls = view.getHostActivity().getResources().getStringArray(urlsId);
        // Indexes outside the array, such as 19999 - 20005 = -6, open nothing instead of throwing.
        if (index >= 0 && index < urls.length) {
            view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urls[index])));
        }
    }

    @Override
    public void clearCache() {
        // The size is shown again after deleting, so the label counts whatever could not be
        // removed.
        delete(view.getHostActivity().getCacheDir());
        showCacheSize();
    }

    @Override
    public void share() {
        Activity activity = view.getHostActivity();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
    }

    @Override
    public void checkUpdate() {
        ApiSubscriber.request(ApiServiceFactory.create(ApiServiceFactory.BASE_URL)
                .getVersion(RequestUtil.buildRequest(view.getHostActivity(), "app/version")),
                new ApiSubscriber<VersionBean>() {
                    @Override
                    protected void onSuccess(VersionBean data) {
                        if (view.getVersionNameNotificationView() != null) {
                            // Compares the server's version_code with the installed versionCode:
                            // e.g. 12 > 11 shows the new version name, and an equal or lower code
                            // shows 已是最新版本. The null check skips screens without that label.
                            view.getVersionNameNotificationView().setText(data.getVersion_code() > packageInfo().versionCode
                                    ? "发现新版本 " + data.getVersion_name() : "已是最新版本");
                        }
                    }

                    @Override
                    protected void onFailure() {
                    }
                });
    }

    private PackageInfo packageInfo() {
        Activity activity = view.getHostActivity();
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is expected to be found, so the checked exception is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    private void showCacheSize() {
        view.getCacheSizeView().setText(Formatter.formatFileSize(view.getHostActivity(), size(view.getHostActivity().getCacheDir())));
    }

    private static long size(File file) {
        // A plain file gives its length. For a readable directory, listFiles is non-null, so the
        // directory's own length is discarded and its children are summed recursively. A missing
        // path gives 0 through File.length.
        long size = file.length();
        File[] children = file.listFiles();
        if (children != null) {
            size = 0;
            for (File child : children) {
                size += size(child);
            }
        }
        return size;
    }

    /**
     * Deletes what the folder holds, keeping the folder.
     */
    private static void delete(File folder) {
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
                // Children are emptied first because File.delete does not remove a non-empty
                // directory; its result is not checked, so anything left is counted by the next
                // size call.
                child.delete();
            }
        }
    }
}
