/*
 * Callbacks a search screen implements: show and hide progress, take data on success, and take an
 * error code on failure.
 */
package cn.miriro.iot.rk.modules.search;

public interface SearchView {
   /**
     * 显示Progress
     */
    void showProgress();

    /**
     * 隐藏Progress
     */
    void hideProgress();

    /**
     * 请求成功
     */
    void processData(SearchCollect d);

    /**
     * 加载失败
     */
    void showError(String code);
}
