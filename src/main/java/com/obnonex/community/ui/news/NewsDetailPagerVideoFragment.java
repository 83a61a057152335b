/*
 * Shows a news article or video page in a nested web view for the shared news detail base
 * fragment, supplying the item fields it asks for and building the page URL from them. The item
 * fields are package-visible and are not assigned here, so they must be filled in before the URL
 * is built. A screenType of "1" selects the vertical-video layout, which changes both the page
 * path and the view that shows the comment count. The web page pushes comment and like counts
 * through a JS bridge delegate. A comment pop view is created on the UI thread and kept in a field
 * so that message event 65556 or view destruction can dismiss it.
 */
package com.obnonex.community.ui.news;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.tracker.GIOTrackUtils;
import com.obnonex.common.util.StatusBarUtils;
import com.obnonex.community.databinding.CommunityFragmentNewsDetailVerticalVideoBinding;
import com.obnonex.community.widget.news.NestedWebView;
import com.welreria.mgbase.base.BaseDsBridgeDelegate;

public class NewsDetailPagerVideoFragment extends NewsDetailPageFragment<CommunityFragmentNewsDetailVerticalVideoBinding> {

    String id;
    String title;
    String openCommentType;
    int commentCount;
    String postTime;
    String releaseDate;
    String imageUrl;

    String screenType;
    CommentVerticalVideoPopView commentVerticalVideoPopView;

    final boolean isVerticalVideo() {
        return "1".equals(screenType);
    }

    @Override
    protected void initAfterViewCreated() {
        super.initAfterViewCreated();
        //设置沉浸式状态
        StatusBarUtils.setImmersionBar(getActivity(), 0, false, false);
        StatusBarUtils.toolbarCompat(getViewDataBinding().listSpace);
    }

    @Override
    protected void setUpView() {

        // Set before super.setUpView() runs, so the delegate is already in place when the base
        // class sets up the view.
        setDsBridgeDelegate(jsDelegate);

        super.setUpView();
        getViewDataBinding().ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    protected TextView getTitle() {
        // Returning null gives the base class no title view to fill in.
        return null;
    }

    @Override
    protected String getOpenCommentType() {
        return openCommentType;
    }

    @Override
    protected String getNewsId() {
        return id;
    }

    @Override
    protected String getNewsTitle() {
        return title;
    }

    @Override
    protected String getPostTime() {
        return postTime;
    }

    @Override
    protected String getReleaseDate() {
        return releaseDate;
    }

    @Override
    protected String getNewsUrl() {
        String url = isVerticalVideo() ? "https://community.example/h5/vervideo?" : "https://community.example/h5/news?";
        // With id "42" and openCommentType "1", this appends "id=42&netType=<current
        // type>&jump=1". Any other openCommentType, including null, leaves out the jump parameter.
        url += "id=" + id + "&netType=" + getViewModel().getCurrentNetType() + (String.valueOf(1).equals(openCommentType) ? "&jump=1" : "");
        return url;
    }

    @Override
    protected NestedWebView getWebView() {
        return getViewDataBinding().webView;
    }

    @Override
    protected ProgressBar getProgressBar() {
        return getViewDataBinding().progressBar;
    }

    //监听web方法
    private BaseDsBridgeDelegate jsDelegate = new BaseDsBridgeDelegate() {

        @Override
        public void getCommentCount(int count) {
            // Stored so that showInputDialogEvent can report the latest count. A count of 0 or
            // less shows an empty label, 10000 shows "9999+", and 523 shows "523".
            commentCount = count;
            String commentCountStr = "";
            if (commentCount > 0) {
                if (commentCount > 9999) {
                    commentCountStr = "9999+";
                } else {
                    commentCountStr = commentCount + "";
                }
            }

            // The vertical layout shows the count in tvCommentCount, while the other layout uses
            // tvComment.
            if (isVerticalVideo()) {
                getViewDataBinding().tvCommentCount.setText(commentCountStr);
            } else {
                getViewDataBinding().tvComment.setText(commentCountStr);
            }
        }

        @Override
        public void getZanCount(int count) {
            // mZanCount is an inherited field and is read again by showInputDialogEvent.
            // Formatting follows the same rules as the comment count, and both layouts write to
            // tvPraise.
            mZanCount = count;
            String zanCountStr = "";
            if (mZanCount > 0) {
                if (mZanCount > 9999) {
                    zanCountStr = "9999+";
                } else {
                    zanCountStr = mZanCount + "";
                }
            }
            if (isVerticalVideo()) {
                getViewDataBinding().tvPraise.setText(zanCountStr);
            } else {
                getViewDataBinding().tvPraise.setText(zanCountStr);
            }

        }

        // The collected state from the page is ignored here.
        @Override
        public void getNewsCollected(boolean isCollect) {
        }
    };

    /**
     * 点击评论
     */
    public void openVideoCommentPopView(long parentCommentId, int parentCommentPosition) {
        Activity activity = getActivity();
        // getActivity() is null once the fragment is detached, and a destroyed activity cannot
        // host the pop view, so both cases skip opening it.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        // Creation is posted to the UI thread so that this method can be called from other
        // threads. Each call replaces the stored pop view reference.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                commentVerticalVideoPopView = CommentVerticalVideoPopView.create(getActivity(), parentCommentId, parentCommentPosition, getViewDataBinding().webView);
            }
        });
    }

    @Override
    public void showInputDialogEvent() {
        // Reports a comment click with the current title, id, comment count and like count, and
        // video type "1".
        GIOTrackUtils.onEvent("mg_comment_click", new Subject<EventSubject>() {
            @Override
            public void subscribe(EventSubject userInfoBean) {
                userInfoBean.setTitle(getNewsTitle());
                userInfoBean.setVideoId(getNewsId());
                userInfoBean.setCommentNum(commentCount);
                userInfoBean.setPraiseNum(mZanCount);
                userInfoBean.setVideoType("1");
            }
        });
    }

    @Override
    protected void onEventBusMessageEvent(MessageEvent event) {
        super.onEventBusMessageEvent(event);
        if (65556 == event.getCode()) {
            // The field is read once into a local, so the null check and the dismiss act on the
            // same instance.
            CommentVerticalVideoPopView commentVerticalVideoPopView = this.commentVerticalVideoPopView;
            if (commentVerticalVideoPopView != null) {
                commentVerticalVideoPopView.dismiss();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The pop view is dismissed before the base class tears down the view it is attached to.
        CommentVerticalVideoPopView commentVerticalVideoPopView = this.commentVerticalVideoPopView;
        if (commentVerticalVideoPopView != null) {
            commentVerticalVideoPopView.dismiss();
        }
        super.onDestroyView();
    }
}
