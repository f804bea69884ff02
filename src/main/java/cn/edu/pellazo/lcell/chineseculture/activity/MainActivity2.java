/*
 * Runs the home screen: a course-category grid, a two-course banner, a lunar image, a notice line
 * and the avatar button. Start-up and pull-to-refresh both get a token first: a password grant
 * when the saved login flag is set, otherwise a client-credentials token. A successful token leads
 * to initData, which loads the categories, the lunar image and, through them, the banner and
 * notices; a failed token only stops the refresh spinner. EventBus events and a logout broadcast
 * update parts of the screen later. onCreate registers the bus and the receivers, and onDestroy
 * unregisters them.
 */
package cn.edu.pellazo.lcell.chineseculture.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import cn.edu.pellazo.lcell.chineseculture.MyApp;
import cn.edu.pellazo.lcell.chineseculture.R;
import cn.edu.pellazo.lcell.chineseculture.account.AccessTokenEntity;
import cn.edu.pellazo.lcell.chineseculture.account.Account;
import cn.edu.pellazo.lcell.chineseculture.account.UserPrefs;
import cn.edu.pellazo.lcell.chineseculture.adapter.MainPageMajorAdapter;
import cn.edu.pellazo.lcell.chineseculture.base.BaseMusicIconActivity;
import cn.edu.pellazo.lcell.chineseculture.dialog.UpdateDialogFragment;
import cn.edu.pellazo.lcell.chineseculture.entity.Bulletin;
import cn.edu.pellazo.lcell.chineseculture.entity.BulletinPage;
import cn.edu.pellazo.lcell.chineseculture.entity.Course;
import cn.edu.pellazo.lcell.chineseculture.entity.CourseOutline;
import cn.edu.pellazo.lcell.chineseculture.entity.CoursePage;
import cn.edu.pellazo.lcell.chineseculture.entity.CourseTypes;
import cn.edu.pellazo.lcell.chineseculture.entity.LunarInfoEntity;
import cn.edu.pellazo.lcell.chineseculture.entity.MainCourseEntity;
import cn.edu.pellazo.lcell.chineseculture.entity.User;
import cn.edu.pellazo.lcell.chineseculture.entity.Version;
import cn.edu.pellazo.lcell.chineseculture.entity.event.LoginSuccessEvent;
import cn.edu.pellazo.lcell.chineseculture.entity.event.UpdateEntity;
import cn.edu.pellazo.lcell.chineseculture.network.RetrofitClient;
import cn.edu.pellazo.lcell.chineseculture.network.ServiceGenerator;
import cn.edu.pellazo.lcell.chineseculture.network.api.BulletinService;
import cn.edu.pellazo.lcell.chineseculture.network.api.CourseService;
import cn.edu.pellazo.lcell.chineseculture.network.api.LoginService;
import cn.edu.pellazo.lcell.chineseculture.network.api.PersonalService;
import cn.edu.pellazo.lcell.chineseculture.receiver.JpushCustomReceiver;
import cn.edu.pellazo.lcell.chineseculture.service.AudioPlayService;
import cn.edu.pellazo.lcell.chineseculture.service.MusicPlayer;
import cn.edu.pellazo.lcell.chineseculture.ui.course.CourseDetailActivity;
import cn.edu.pellazo.lcell.chineseculture.utils.GlideCircleTransform;
import cn.edu.pellazo.lcell.chineseculture.utils.GlideImageLoaderUtil;
import cn.edu.pellazo.lcell.chineseculture.utils.GlideUtils;
import cn.edu.pellazo.lcell.chineseculture.utils.LogUtils;
import cn.edu.pellazo.lcell.chineseculture.utils.NetUtils;
import cn.edu.pellazo.lcell.chineseculture.utils.SPUtil;
import cn.edu.pellazo.lcell.chineseculture.utils.ToastUtil;
import cn.edu.pellazo.lcell.chineseculture.utils.Utils;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.NoviceVideoPlayer;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.youth.banner.Banner;
import com.youth.banner.BannerView;
import com.youth.banner.listener.OnBannerListener;

import fm.jiecao.jcvideoplayer_lib.Constants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity2 extends BaseMusicIconActivity {
    private static final String TAG = "MainActivity2";

    @BindView(R.id.iv_head_img)
    ImageView mIvHead;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.banner2)
    BannerView mBannerView;
    @BindView(R.id.gv_major_course)
    GridView mMajorCourseLv;
    @BindView(R.id.ll_notice)
    LinearLayout mNoticeLl;
    @BindView(R.id.vf_notice)
    ViewFlipper mNoticeVf;
    @BindView(R.id.rl_empty)
    RelativeLayout mEmptyRl;
    @BindView(R.id.sv_scroll)
    ScrollView mScrollView;
    @BindView(R.id.srl_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_welcome)
    ImageView mLunarIv;
    @BindView(R.id.tv_notice)
    TextView mNoticeTv;
    @BindView(R.id.rl_no_network)
    RelativeLayout mNoNetworkRl;
    @BindView(R.id.iv_main)
    ImageView mMainIv;
    @BindView(R.id.iv_newer_video)
    ImageView mIvNewerVideo;

    /**
     * Rebuilt by each initData and updateDate run, so a refresh replaces the grid's items instead
     * of appending to them.
     */
    private MainPageMajorAdapter mMajorAdapter;
    /**
     * Last bulletin shown in the notice line; until one loads, onNoticeClick does nothing.
     */
    private Bulletin mBulletin;
    private User mUser;
    private boolean mIsLogin;
    private List<CourseOutline> mMajorList;
    /**
     * The category titled "经典天天见", taken out of the grid data by initData and opened by the main
     * image; it stays null until the categories arrive.
     */
    private CourseTypes.ChildrenBean mBean;
    private JpushCustomReceiver mJpushReceiver;
    /**
     * JSON strings, one per banner page, each holding up to two courses; the banner click handlers
     * index into this list by page.
     */
    private List<String> mCourseBanner;
    /**
     * Time of the last back press that showed the quit hint; starting at 0 makes the first press
     * always show the hint.
     */
    private long exitTime = 0;
    /**
     * Registered in onCreate for "logout.action" and unregistered in onDestroy.
     */
    private Receiver mLogoutReceiver = new Receiver();

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity2.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status flag is OR-ed into the existing flags before super.onCreate, so
        // it is in place when the window content is set up.
        WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
        localLayoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | //设置透明状态栏
                localLayoutParams.flags;
        super.onCreate(savedInstanceState);

        // The bound views are used straight after super.onCreate, so the base class must have
        // bound them by this point.
        mIvNewerVideo.setVisibility(View.GONE);
        mIsLogin = (boolean) SPUtil.get(this, "isLogin", false);
        EventBus.getDefault().register(this);
        // The filter matches only "logout.action", the action that Receiver checks for.
        registerReceiver(mLogoutReceiver, new IntentFilter("logout.action"));
        mCourseBanner = new ArrayList<>();
        initBanner();
        initJpushReceiver();
        startAudioPlayService();
        // Grid clicks open the course list for that category, but only when the network is
        // reachable.
        mMajorCourseLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final CourseTypes.ChildrenBean course = (CourseTypes.ChildrenBean) mMajorAdapter.getItem(position);
                // Rewrites the title with the number in Chinese numerals before it is passed on as
                // the course list's title.
                if (course.getTitle().equals("经典10讲")) {
                    course.setTitle("经典十讲");
                }
                if (NetUtils.isNetAvailable(MainActivity2.this)) {
                    CourseActivity.start(MainActivity2.this, course.getId(), course.getTitle(), course.getCourseCount());
                } else {
                    ToastUtil.getInstance().showToast("网络连接失败。请检查网络！");
                }
            }
        });
        // The spinner is shown at once because getToken below starts loading; every outcome path
        // ends with setRefreshing(false).
        mRefreshLayout.setRefreshing(true);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // A pull repeats the whole start-up chain from the token request, re-reading the
                // login flag on the way.
                getToken();
            }
        });
        mScrollView.smoothScrollTo(0, 20);
        // getToken and updateApp both run in the background, so the version check does not wait
        // for the home data.
        getToken();
        updateApp();

    }

    /**
     * Tints the status and navigation bars with the main colour.
     */
    private void initTint() {
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        //设置状态栏,得有颜色
        tintManager.setStatusBarTintEnabled(true);
        // enable navigation bar tint
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setTintColor(ContextCompat.getColor(this, R.color.main));
    }

    /**
     * The login flag is read again on each call, so a refresh after logging in or out picks the
     * matching token type.
     */
    private void getToken() {
        mIsLogin = (boolean) SPUtil.get(this, "isLogin", false);
        if (mIsLogin) {
            loadLoginToken();
        } else {
            loadOfflineToken();
        }
    }

    private void startAudioPlayService() {
        Intent intent = new Intent(this, AudioPlayService.class);
        startService(intent);
    }

    @OnClick(R.id.iv_head_img)
    void onPersonalClick() {
        // The stored user JSON is parsed into mUser, but the choice between the profile and login
        // screens rests only on the isLogin flag.
        String userJson = (String) SPUtil.get(this, "user", "");
        mUser = new Gson().fromJson(userJson, User.class);
        boolean isLogin = (boolean) SPUtil.get(this, "isLogin", false);
        if (isLogin) {
            MeActivity.start(this);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @OnClick(R.id.iv_newer_video)
    void onNewerVideoClick () {
        // Background music is paused so it does not play over the guide video.
        if (MusicPlayer.isPlaying()) {
            MusicPlayer.pause();
        }
        // Resetting this static player flag keeps the player from treating its Wi-Fi prompt as
        // already shown. The button itself is hidden in onCreate.
        NoviceVideoPlayer.WIFI_TIP_DIALOG_SHOWED = false;
        NoviceVideoPlayer.startFullscreen(this, NoviceVideoPlayer.class, "https://media.example/public/video/android_1.mp4", "应用操作指导视频", 0, Utils.getAuthorizationStr());
    }

    @OnClick(R.id.iv_main)
    void onClassicClcik() {
        // mBean is null until initData's category request has delivered its data, and in that case
        // the user is asked to reload.
        if (mBean != null) {
            if (NetUtils.isNetAvailable(this)) {
                CourseActivity.start(this, mBean.getId(), mBean.getTitle(), mBean.getCourseCount());
            } else {
                ToastUtil.getInstance().showToast("网络连接失败。请检查网络！");
            }
        } else {
            ToastUtil.getInstance().showToast("信息丢失，请重新加载！");
        }
    }

    /**
     * 初始化轮播条
     */
    private void initBanner() {
            // 获取屏幕宽高度信息
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // 根据屏幕信息计算控件的高度，根据宽度比来设定高度
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mBanner
                .getLayoutParams();
        // 宽高比例5:2
        linearParams.height = screenWidth / 5 * 2;
        // Integer division runs first, so the height is a 5:2 ratio with any remainder dropped: a
        // width of 1082 gives 1082 / 5 = 216, then 216 × 2 = 432.
        mBanner.setLayoutParams(linearParams);
        List<Integer> mImages = new ArrayList<>();
        // The static banner holds one local drawable, so it shows a single image.
        mImages.add(R.drawable.bg_banner4);

        mBanner.setImageLoader(new GlideImageLoaderUtil());
        mBanner.setImages(mImages);
        mBanner.start();

        /**双页面轮播*/
        mBannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
             }

            @Override
            public void OnBannerClick1(int position) {
                // Each page's JSON is parsed back into the pair built in loadData; the first click
                // target opens the pair's first course.
                String json = mCourseBanner.get(position);
                MainCourseEntity entity = new Gson().fromJson(json, MainCourseEntity.class);
                Course course = entity.getChildBean().get(0);
                if (course != null) {
                    CourseDetailActivity.start(MainActivity2.this, null, course.getId(), null);
                }
            }

            // The second target opens the pair's second course, using index 1 of the pair list.
            @Override
            public void OnBannerClick2(int position) {
                String json = mCourseBanner.get(position);
                MainCourseEntity entity = new Gson().fromJson(json, MainCourseEntity.class);
                Course course = entity.getChildBean().get(1);
                if (course != null && course.getId() != null) {
                    CourseDetailActivity.start(MainActivity2.this, null, course.getId(), null);
                }
            }
        });
    }

    /**
     * Loads the lunar image into mLunarIv. The notice line is requested only when the response has
     * no lunar text.
     */
    private void initLunarView() {
        ServiceGenerator.createService(CourseService.class, this)
                .getLunarInfo()
                .enqueue(new Callback<LunarInfoEntity>() {
                    @Override
                    public void onResponse(Call<LunarInfoEntity> call, Response<LunarInfoEntity> response) {
                        // Glide uses the application context, so the load is not tied to this
                        // activity's lifecycle.
                        if (response.isSuccessful()) {
                            LunarInfoEntity entity = response.body();
                            Glide.with(MyApp.getAppContext())
                                    .load(GlideUtils.glideUrl(entity.getImage()))
                                    .placeholder(R.drawable.bg_jieqi)
                                    .dontAnimate()
                                    .into(mLunarIv);
                            // A notice is loaded only when the lunar field is null; with lunar
                            // text present, the notice line is not requested from here.
                            if (entity.getLunar() == null) {
                                loadVpData(1);
                            }

                        } else {
                            if (NetUtils.isNetAvailable(MainActivity2.this)) {
                                // A 401 shows no toast; any other failure code shows the
                                // init-failure message when the network is up.
                                if (response.code() != 401) {
                                    ToastUtil.getInstance().showToast("节气信息初始化失败！");
                                }
                            } else {
                                ToastUtil.getInstance().showToast("网络已断开，请检查网络连接！");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LunarInfoEntity> call, Throwable t) {
                        if (NetUtils.isNetAvailable(MainActivity2.this)) {
                            ToastUtil.getInstance().showToast("节气信息初始化失败！");
                        } else {
                            ToastUtil.getInstance().showToast("网络已断开，请检查网络连接！");
                        }
                    }
                });
    }

    /**
     * 获取学科信息
     */
    private void initData() {
        // A new adapter is set each run, so repeated refreshes never stack duplicate categories
        // into the grid.
        mMajorAdapter = new MainPageMajorAdapter(this);
        mMajorCourseLv.setAdapter(mMajorAdapter);
        String[] majorString = getResources().getStringArray(R.array.major_course);
        String[] minorString = getResources().getStringArray(R.array.minjor_course);
        mMajorList = new ArrayList<>();
        initLunarView();

        // The Rx chain is bound to the activity lifecycle, runs the request on the IO scheduler
        // and delivers results on the main thread.
        RetrofitClient.createApi(CourseService.class)
                .getCourseType()
                .compose(this.<List<CourseTypes>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CourseTypes>>() {
                    @Override
                    public void onCompleted() {
                        // 点击其他控件将焦点从scrollview转移到其它控件
                        mScrollView.smoothScrollTo(0, 20);
                        mRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 点击其他控件将焦点从scrollview转移到其它控件
                        mScrollView.smoothScrollTo(0, 20);
                        mRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onNext(List<CourseTypes> courseTypes) {
                        // 点击其他控件将焦点从scrollview转移到其它控件
                        mScrollView.smoothScrollTo(0, 20);
                        // Collects every child category except "经典天天见" from all top-level types.
                        List<CourseTypes.ChildrenBean> cosurseBean = new ArrayList<CourseTypes.ChildrenBean>();
                        for (CourseTypes courseType: courseTypes) {
                            if (courseType.getChildren() != null) {
                                List<CourseTypes.ChildrenBean> beans = courseType.getChildren();
                                for (int i = 0; i < beans.size(); i++) {
                                    if (beans.get(i).getTitle().equals("经典天天见")) {
                                        mBean = beans.get(i);
                                        // Removing the special item shifts the next item into
                                        // index i, so i-- makes the loop test that item rather
                                        // than skip it. Because the removal is on the server list
                                        // itself, that list also loses the item. If several types
                                        // hold a match, mBean keeps the last one.
                                        beans.remove(i);
                                        i--;
                                    } else {
                                        cosurseBean.add(beans.get(i));
                                    }
                                }
                            }
                        }
                        // Reversed before display: children [A, 经典天天见, B] become [B, A] in the
                        // grid.
                        Collections.reverse(cosurseBean);
                        mMajorAdapter.addAll(cosurseBean);
                        setGridViewHeight(mMajorCourseLv);
                        // The banner request starts only after the categories arrive, so the
                        // banner is always loaded after the grid is filled.
                        loadData(1, mBean != null ? mBean.getId() : null);
                        mRefreshLayout.setRefreshing(false);
                    }
                });

    }

    /**
     * 极光推送自定义广播
     */
    private void initJpushReceiver() {
        // The notice block is hidden, and the receiver is registered through its own helper;
        // onDestroy unregisters it.
        mNoticeLl.setVisibility(View.GONE);
        mJpushReceiver = new JpushCustomReceiver();
        mJpushReceiver.registerMyReceiver(MainActivity2.this, mJpushReceiver);
    }

    /**
     * ListView setAdapter高度自适应
     */
    private void setListViewHeight(ListView listView) {
        // Sets the list's height to the summed height of its measured rows, so it can sit inside
        // the scroll view without its own scrolling.
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = (int) getListViewItemHeigh(listView);
        listView.setLayoutParams(layoutParams);
    }

    /**
     * Inflates and measures every item with an unspecified size, then adds one divider between
     * each pair of rows: three rows of 40 px with a 2 px divider give 120 + 2 × 2 = 124.
     */
    private float  getListViewItemHeigh(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        float totalHeight = 0;
        final int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        return totalHeight + ( listView.getDividerHeight() * (listAdapter.getCount() - 1));
    }

    /**
     * GridView setAdapter高度自适应
     */
    public static void setGridViewHeight(GridView listView) {
        // 获取GridView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter the height is left unchanged.
        if (listAdapter != null) {
            // The two-column layout is fixed here, so only the first item of each row is measured,
            // and that item's height stands for the whole row.
            int col = 2;
            int totalHeight = 0;
            for (int i = 0; i < listAdapter.getCount();) {
                View listItem = listAdapter.getView(i, null, listView);
                listItem.measure(0, 0);
                // Each row adds its measured height plus one vertical spacing: 5 items at 100 px
                // with 10 px spacing measure items 0, 2 and 4, giving 3 × 110 = 330.
                totalHeight += listItem.getMeasuredHeight()+listView.getVerticalSpacing();
                i += col;
            }
            // 获取listview的布局参数
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // 设置高度
            params.height = totalHeight;
            // 设置参数
            listView.setLayoutParams(params);
        }
    }

    /**
     * Logs in again with the stored username and password for a fresh password-grant token, then
     * loads the user and home data.
     */
    private void loadLoginToken() {
        final Account account = UserPrefs.getInstance().getAccount();
        // With no saved password, no request is sent; the spinner is just stopped and the screen
        // keeps its current content.
        if (TextUtils.isEmpty(account.getPassword())) {
            initFailView();
            return;
        }
        // 用保存的账号密码登录并获取token
        LoginService token = ServiceGenerator.createService4Token(LoginService.class);
        Call<AccessTokenEntity> call = token.getNewAccessToken(account.getUsername(), account.getPassword(), "password");
        call.enqueue(new Callback<AccessTokenEntity>() {
            @Override
            public void onResponse(Call<AccessTokenEntity> call, Response<AccessTokenEntity> response) {
                // Only HTTP 200 counts as success. The notice text view is hidden and cleared
                // because the failure path uses it for the network message.
                if (response.code() == 200) {
                    mNoNetworkRl.setVisibility(View.GONE);
                    mNoticeTv.setVisibility(View.GONE);
                    mNoticeTv.setText(null);
                    mScrollView.setVisibility(View.VISIBLE);
                    mEmptyRl.setVisibility(View.GONE);
                    AccessTokenEntity body = response.body();
                    // The token is kept in two places, UserPrefs and shared preferences as JSON,
                    // before any authorised request below is sent.
                    UserPrefs.getInstance().saveAccessToken(body);
                    SPUtil.put(MainActivity2.this, Constants.SP_ACCESS_TOKEN, new Gson().toJson(body));
                    LogUtils.e(TAG, "TOKEN received");
                    loadUserInfo();
                    initData();
                } else {
                    try {
                        LogUtils.e(TAG, "获取token失败 " + response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    initFailView();
                }
            }

            @Override
            public void onFailure(Call<AccessTokenEntity> call, Throwable t) {
                ToastUtil.getInstance().showToast("呃，网络出问题了，下拉重新加载！");
                // The no-network view is shown only when no categories are loaded yet, so a failed
                // refresh keeps the data already on screen.
                if (null == mMajorAdapter || mMajorAdapter.getCount() == 0) {
                    mNoNetworkRl.setVisibility(View.VISIBLE);
                    mNoticeTv.setVisibility(View.VISIBLE);
                    mNoticeTv.setText("网络已断开，请检查网络连接");
                }
                initFailView();
            }
        });
    }

    /**
     * Shows the content views and loads the user info and home data without first requesting a
     * token.
     */
    private void loadLoginLocalToken() {
        mNoNetworkRl.setVisibility(View.GONE);
        mNoticeTv.setVisibility(View.GONE);
        mNoticeTv.setText(null);
        mScrollView.setVisibility(View.VISIBLE);
        mEmptyRl.setVisibility(View.GONE);
        loadUserInfo();
        initData();
    }

    /**
     * Gets a client-credentials token for a guest. The success path loads home data but not user
     * info, because there is no user.
     */
    private void loadOfflineToken() {
        ServiceGenerator.createService4Token(LoginService.class)
                .getOfflineToken("client_credentials")
                .enqueue(new Callback<AccessTokenEntity>() {
                    @Override
                    public void onResponse(Call<AccessTokenEntity> call, Response<AccessTokenEntity> response) {
                        // Same view reset as the login path, so a guest refresh after an earlier
                        // failure clears the network message.
                        if (response.code() == 200) {
                            mNoNetworkRl.setVisibility(View.GONE);
                            mScrollView.setVisibility(View.VISIBLE);
                            mNoticeTv.setVisibility(View.GONE);
                            mNoticeTv.setText(null);
                            mEmptyRl.setVisibility(View.GONE);

                            AccessTokenEntity body = response.body();
                            UserPrefs.getInstance().saveClientToken(body);
                            SPUtil.put(MainActivity2.this, Constants.SP_ACCESS_TOKEN, new Gson().toJson(body));
                            LogUtils.e(TAG, "TOKEN received");
                            initData();
                        } else {
                            // The spinner stops before the error body is read and logged, so a
                            // failure to read it cannot leave the spinner running.
                            initFailView();
                            try {
                                LogUtils.e(TAG, "获取token失败 " + response.errorBody().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AccessTokenEntity> call, Throwable t) {
                        // As in loadLoginToken, the network message replaces the screen only when
                        // the grid is still empty.
                        if (null == mMajorAdapter || mMajorAdapter.getCount() == 0) {
                            mNoNetworkRl.setVisibility(View.VISIBLE);
                            mNoticeTv.setVisibility(View.VISIBLE);
                            mNoticeTv.setText("网络已断开，请检查网络连接");
                        }
                        ToastUtil.getInstance().showToast("呃，网络出问题了，下拉重新加载！");
                        initFailView();
                    }
                });
    }


    /**
     * After a login elsewhere, only the user info and avatar are reloaded; the course data stays
     * as it was.
     */
    @Subscribe
    public void onLoginSuccess(LoginSuccessEvent event) {
        loadUserInfo();
    }

    /**
     * 收到更新事件时刷新主页数据。
     */
    @Subscribe
    public void onRefreshDate(UpdateEntity entity) {
        // updateDate stops the spinner on every outcome, including a response with an error code
        // or a failed call.
        mRefreshLayout.setRefreshing(true);
        mScrollView.smoothScrollTo(0, 20);
        updateDate();
    }

    /**
     * Fetches the profile, saves it as JSON under "user" for onPersonalClick, loads the avatar
     * cropped to a circle, and registers the user id as the push alias.
     */
    private void loadUserInfo() {
        ServiceGenerator.createService(PersonalService.class, this)
                .getUserInfo()
                .enqueue(new Callback<User>() {
                    @Override
                    public void onResponse(Call<User> call, Response<User> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            String userJson = new Gson().toJson(response.body());
                            SPUtil.put(getApplicationContext(), "user", userJson);
                            Glide.with(getApplicationContext())
                                    .load(response.body().getPhotoUrl())
                                    .placeholder(R.mipmap.ic_portrait_home)
                                    .transform(new GlideCircleTransform(MainActivity2.this))
                                    .into(mIvHead);

                            // 注册推送的别名
                            JPushInterface.setAlias(MainActivity2.this, response.body().getId(), new TagAliasCallback() {
                                @Override
                                public void gotResult(int i, String s, Set<String> set) {
                                    Log.i("debug", "注册极光推送别名success!");
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call<User> call, Throwable t) {
                        ToastUtil.getInstance().showToast(getString(R.string.toast_person_info_fail));
                    }
                });
    }

    /**
     * 公告点击
     */
    @OnClick(R.id.tv_notice)
    void onNoticeClick() {
        // Stays inert until loadVpData has set a bulletin.
        if (mBulletin != null) {
            HomeSearchActivity.start(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters in the same places it registered in onCreate: the event bus, the push
        // receiver when one exists, and the logout receiver. Push is stopped for this context.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mJpushReceiver != null) {
            unregisterReceiver(mJpushReceiver);
        }
        unregisterReceiver(mLogoutReceiver);
        JPushInterface.stopPush(this);
    }

    /**
     * 设置title 点击
     */
    private void setSpanClick(SpannableStringBuilder stringBuilder, int start, int end) {
        // The click handler is empty; the span only colours its range with the main colour.
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.main));
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    /**
     * 加载公告
     */
    private void loadVpData(int page) {
        // Loads the notice line for the given page. The text view is shown whenever the call
        // succeeds, even when no bulletin exists.
        ServiceGenerator.createService(BulletinService.class, this)
                .getBulletinList(page, 1, null)
                .enqueue(new Callback<BulletinPage>() {
                    @Override
                    public void onResponse(Call<BulletinPage> call, Response<BulletinPage> response) {
                        if (response.isSuccessful()) {
                            mNoticeTv.setVisibility(View.VISIBLE);
                            BulletinPage bulletinPage = response.body();
                            List<Bulletin> content = bulletinPage.getContent();
                            SpannableStringBuilder stringBuilder = new SpannableStringBuilder("");
                            stringBuilder.append("公告 | ");
                            // Colours characters 0 to 4, which cover the label and the bar of the
                            // five-character prefix.
                            setSpanClick(stringBuilder, 0, 4);
                            if (content == null || content.size() == 0) {
                                stringBuilder.append("暂无公告");
                                mNoticeTv.setText(stringBuilder);
                            } else {
                                // Every bulletin's title, with its HTML markup parsed, is appended
                                // with no separator. mBulletin ends as the last one in the list.
                                for (Bulletin bulletin : content) {
                                    mBulletin = bulletin;
                                    stringBuilder.append(Html.fromHtml(bulletin.getTitle()));
                                    mNoticeTv.setText(stringBuilder);
                                }
                            }
                        } else {
                            ToastUtil.getInstance().showToast("公告信息加载失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<BulletinPage> call, Throwable t) {
                        ToastUtil.getInstance().showToast("公告信息加载失败");
                    }
                });
    }

    /**
     * Stops the spinner and keeps the scroll content visible; it leaves the no-network views as
     * the caller set them.
     */
    private void initFailView() {
        mScrollView.setVisibility(View.VISIBLE);
        mEmptyRl.setVisibility(View.GONE);
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * Reloads the grid from the main-course endpoint after an update event. Unlike initData, it
     * keeps the server order, leaves mBean as it is and does not reload the banner.
     */
    private void updateDate() {
        ServiceGenerator.createService(CourseService.class, this)
                .getMainCourseType()
                .enqueue(new Callback<List<CourseTypes>>() {
                    @Override
                    public void onResponse(Call<List<CourseTypes>> call, Response<List<CourseTypes>> response) {
                        if (response.isSuccessful()) {
                            mScrollView.setVisibility(View.VISIBLE);
                            mEmptyRl.setVisibility(View.GONE);
                            // 点击其他控件将焦点从scrollview转移到其它控件
                            mScrollView.smoothScrollTo(0, 20);
                            mRefreshLayout.setRefreshing(false);

                            List<CourseTypes> courseTypes = response.body();
                            // A fresh adapter is set before filling, so the old grid items are
                            // dropped.
                            mMajorAdapter = new MainPageMajorAdapter(MainActivity2.this);
                            mMajorCourseLv.setAdapter(mMajorAdapter);
                            for (CourseTypes courseType: courseTypes) {
                                if (courseType.getChildren() != null) {
                                    List<CourseTypes.ChildrenBean> beans = courseType.getChildren();
                                    for (int i = 0; i < beans.size(); i++) {
                                        // The same remove-and-step-back scan as initData keeps the
                                        // index right after each removal.
                                        if (beans.get(i).getTitle().equals("经典天天见")) {
                                            beans.remove(i);
                                            i--;
                                        }
                                    }
                                    // Fills the new adapter set above, in the server order.
                                    // "经典天天见" children are dropped without being stored in mBean.
                                    mMajorAdapter.addAll(beans);
                                }
                            }
                            setGridViewHeight(mMajorCourseLv);

                        } else {
                            initFailView();
                        }
                    }

                    @Override
                    public void onFailure(Call<List<CourseTypes>> call, Throwable t) {
                        initFailView();
                    }
                });

    }

    /**
     * 获取视频课程列表
     */
    private void loadData(int page, String type) {
        // The type argument is not used in the request; page and the fixed 2 are the only values
        // sent.
        ServiceGenerator.createService(CourseService.class, this)
                .getBannerCourses(page, 2)
                .enqueue(new Callback<CoursePage>() {
                    @Override
                    public void onResponse(Call<CoursePage> call, Response<CoursePage> response) {
                        Log.i("debug", "response: " + response);
                        if (response.isSuccessful()) {

                            CoursePage coursePage = response.body();
                            // Courses are grouped two per banner page: five courses give pages [0,
                            // 1], [2, 3] and [4].
                            List<Course> courseList = coursePage.transform().getContent();
                            if (courseList != null) {
                                List<String> list = new ArrayList<>();
                                for (int i = 0; i < courseList.size(); i += 2) {
                                    MainCourseEntity entity = new MainCourseEntity();
                                    List<Course> beanList = new ArrayList<>();
                                    beanList.add(courseList.get(i));
                                    if (i + 1 < courseList.size()) {
                                        beanList.add(courseList.get(i + 1));
                                    }
                                    entity.setChildBean(beanList);
                                    String jsonEntity = new Gson().toJson(entity);
                                    list.add(jsonEntity);
                                }
                                // The JSON list replaces mCourseBanner before the banner restarts,
                                // so the click indexes match the new pages.
                                mCourseBanner = list;
                                mBannerView.setImages(list);
                                mBannerView.start();
                            }
                        } else {
                            LogUtils.e(TAG, "responseCode = " + response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call<CoursePage> call, Throwable t) {
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // A fullscreen video consumes the back press first.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        // Two presses within 2000 ms send the exit broadcast. Any slower press only shows the hint
        // again and resets the timer.
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUtil.getInstance().showToast(getString(R.string.hint_press_again_quit));
            exitTime = System.currentTimeMillis();
        } else {

            // The activity does not finish itself here; it sends the "exit.action" broadcast.
            sendBroadcast(new Intent("exit.action"));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops every player, including a fullscreen guide video.
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * Listens for logout and resets the avatar to the default portrait. Being an inner class, it
     * needs this activity's bound views.
     */
    public class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i(TAG, "onReceive: "+action);
            if (TextUtils.equals(action, "logout.action")) {
                mIvHead.setImageResource(R.mipmap.ic_portrait_home);
            }
        }
    }

    /*
    * 检查APK更新
    */
    protected void updateApp() {
        // The result is bound to the lifecycle. Errors and completion are ignored, so a failed
        // check shows nothing.
        RetrofitClient.createApi(PersonalService.class)
                .updateAPK("guoxue","android")
                .compose(this.<Version>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Version>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Version version) {
                        // Only a delivered Version reaches the version comparison.
                        checkVersion(version);
                    }
                });
    }

    /**
     * The dialog is added under the tag "update" with the activity's support fragment manager.
     */
    private void showUpdateDialog(FragmentActivity context, Version version) {
        UpdateDialogFragment updateDialogFragment = UpdateDialogFragment.newInstance(version);
        updateDialogFragment.show(context.getSupportFragmentManager(), "update");
    }

    private void checkVersion(Version version) {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int versionCode = packageInfo.versionCode;
            // Only a strictly higher server code shows the dialog: installed 12 with server 13
            // shows it, while 12 against 12 does not.
            if (version.getVersionCode() > versionCode) {
                showUpdateDialog(this, version);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

}
