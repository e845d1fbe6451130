/*
 * Hosts the app's web front end in a WebView, loading a base URL with a systemId query taken from
 * saved preferences or a fixed value, and connects the page to native features. File inputs on the
 * page go through showPick to a photo sheet that starts the camera or an image picker. The result
 * returns in onActivityResult, which hands a Uri, or null, to whichever pending upload callback
 * the WebView supplied. The WebViewClient sends PDF links to a separate activity and shows a
 * loading overlay while each page loads. Location access is granted only to the base URL's own
 * origin.
 */
package com.dallemex.rivermanager.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallemex.rivermanager.BuildConfig;
import com.dallemex.rivermanager.GpsService;
import com.dallemex.rivermanager.R;
import com.dallemex.rivermanager.activity.ChangePasswordActivity;
import com.dallemex.rivermanager.activity.PDFActivity;
import com.dallemex.rivermanager.core.UrlProfile;
import com.dallemex.rivermanager.util.AndroidtoJs;
import com.dallemex.rivermanager.util.FileUtils;
import com.dallemex.rivermanager.util.PreferencesHelper;
import com.dallemex.rivermanager.widget.MoreSheetFragment;
import com.dallemex.rivermanager.widget.PhotoBottomSheetFragment;

import java.io.File;
import java.util.Stack;

import static android.app.Activity.RESULT_OK;

public class WebFragment extends Fragment {
    private WebView mWebView;
    private RelativeLayout mLoadView;
    private TextView mTitleTv;
    private LinearLayout mBack;
    private String mPhone;
    private ImageButton mMoreButton;
    /**
     * URLs that back() can fall back on once the WebView's own history is used up; it only loads
     * from here when more than one entry is held.
     */
    private Stack<String> mHistory = new Stack<>();
    private PreferencesHelper preferencesHelper;

    /**
     * Request code for the camera capture; onActivityResult matches on this value.
     */
    private final static int TAKE_PHOTO = 1;

    /**
     * Request code for the gallery or file picker; onActivityResult matches on this value.
     */
    private final static int FROM_PICTURE = 2;

    /**
     * Single-Uri upload callback from the openFileChooser overloads; it is set while a chooser is
     * pending and cleared once it has been answered.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Name of the file the camera was asked to write, kept so that onActivityResult can rebuild
     * the same path.
     */
    private String mImageName;

    /**
     * Multi-Uri upload callback from onShowFileChooser, filled alongside mUploadMessage so that
     * both WebView chooser styles are handled.
     */
    private ValueCallback<Uri[]> uploadMessage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferencesHelper = new PreferencesHelper(getActivity().getApplicationContext());
        // Arguments must be present, because getArguments() is dereferenced directly; "way" picks
        // the stored phone as the systemId, and otherwise a fixed id is used.
        if (getArguments().getBoolean("way", false)) {
            mPhone = preferencesHelper.getPhone();
        } else {
            mPhone = "110";
        }
        // The GPS service starts only in the "baoshan" build flavor, and then only when the saved
        // GPS preference is on.
        if (BuildConfig.FLAVOR.equals("baoshan")) {
            if (preferencesHelper.getGps()) {
                getActivity().startService(GpsService.getStartIntent(getContext()));
            }
        }

    }

    /**
     * Returns true when it handled the back step itself, either by moving WebView history back or
     * by loading a popped URL; false tells the caller nothing was done here.
     */
    public boolean back() {
        if (mWebView != null) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else if (!mHistory.isEmpty()) {
                if (mHistory.size() > 1) {
                    mWebView.loadUrl(mHistory.pop());
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_view, container, false);
        mMoreButton = mView.findViewById(R.id.more_setting);

        mMoreButton.setOnClickListener(new View.OnClickListener() {
            // Created on the first click and kept by this listener, so later clicks show the same
            // sheet instance.
            private MoreSheetFragment mMoreFragment;

            @Override
            public void onClick(View view) {
                if (mMoreFragment == null) {
                    mMoreFragment = MoreSheetFragment.newInstance();
                    mMoreFragment.setOnMoreClickListener(new MoreSheetFragment.OnMoreClickListener() {
                        @Override
                        public void onChangePassword() {
                            Intent intent = new Intent(getActivity(), ChangePasswordActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onExitApp() {
                            // Ends the whole process instead of finishing the activity.
                            System.exit(0);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                mMoreFragment.show(getChildFragmentManager(), MoreSheetFragment.class.getSimpleName());
            }
        });

        mWebView = mView.findViewById(R.id.web_view);
        mLoadView = mView.findViewById(R.id.load_view);

        // Swallow touches on the loading overlay
        mLoadView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mTitleTv = mView.findViewById(R.id.title);

        mBack = mView.findViewById(R.id.back);

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });

        // Both the old openFileChooser overloads and onShowFileChooser store their callback and
        // open the same photo sheet; the callback must later be answered, even with null, or the
        // page cannot open another chooser.
        mWebView.setWebChromeClient(new WebChromeClient() {
            public void openFileChooser(ValueCallback<Uri> filePathCallback) {
                mUploadMessage = filePathCallback;
                showPick();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                uploadMessage = filePathCallback;
                showPick();
                // Returning true tells the WebView this fragment will answer uploadMessage itself.
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
                mUploadMessage = filePathCallback;
                showPick();
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Only the web app's own origin gets the location.
                Uri own = Uri.parse(UrlProfile.loadurl), asking = Uri.parse(origin);
                // Allows location only when the scheme and the host:port authority both match the
                // base URL, so an https page on another host is refused; the final false means the
                // decision is not remembered, and the prompt will come back on the next request.
                callback.invoke(origin, TextUtils.equals(own.getScheme(), asking.getScheme())
                        && TextUtils.equals(own.getAuthority(), asking.getAuthority()), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {

            // Any URL whose text contains ".pdf", such as a path ending in report.pdf?id=3, opens
            // in PDFActivity instead of the WebView.
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (url.contains(".pdf")) {
                    Intent intent = new Intent(getActivity(), PDFActivity.class);
                    intent.putExtra("pdf", url);
                    startActivity(intent);
                    return true;
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains(".pdf")) {
                    Intent intent = new Intent(getActivity(), PDFActivity.class);
                    intent.putExtra("pdf", url);
                    startActivity(intent);
                    return true;
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    view.loadUrl(url);
                    return true;
                }

                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shows the overlay, which takes all touches, until onPageFinished hides it.
                mLoadView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Formatting with %s turns a null title into the text "null" instead of throwing.
                String title = String.format("%s", view.getTitle());
                // Only titles under 10 characters replace the header text; for example "Home" (4)
                // is shown, while a longer title leaves the previous text in place.
                if (title.length() < 10) {
                    mTitleTv.setText(title);
                }
                mLoadView.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }
        });

        StringBuffer buffer = new StringBuffer();
        // With the fixed id this builds "?systemId=110&pathWay=1", which is appended to
        // UrlProfile.loadurl when the page is loaded below.
        buffer.append("?systemId=").append(mPhone).append("&pathWay=1");

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDisplayZoomControls(false);
        settings.setGeolocationEnabled(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Exposes an AndroidtoJs object to page scripts under the global name "jscall"; it must be
        // added before loadUrl so the first page can see it.
        mWebView.addJavascriptInterface(new AndroidtoJs(getActivity(), mWebView), "jscall");
        mWebView.loadUrl(UrlProfile.loadurl + buffer.toString());

        return mView;
    }

    private PhotoBottomSheetFragment mFragment;

    /**
     * Reuses the sheet already registered under its class-name tag if there is one, but attaches a
     * fresh listener each time so the callbacks refer to this fragment's current state.
     */
    private void showPick() {
        mFragment = (PhotoBottomSheetFragment) getChildFragmentManager().findFragmentByTag(PhotoBottomSheetFragment.class.getSimpleName());

        if (mFragment == null) {
            mFragment = PhotoBottomSheetFragment.newInstance();
        }
        mFragment.setOnPhotoClickListener(new PhotoBottomSheetFragment.OnPhotoClickListener() {
            @Override
            public void onTakePhoto() {
                // Asks the camera to write into a file in the external storage root, named from
                // the current time in milliseconds, so a time of 1000 gives 1000.jpg.
                Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                long currentTimeMillis = System.currentTimeMillis();
                mImageName = currentTimeMillis + ".jpg";
                File file = new File(Environment.getExternalStorageDirectory() + "/", mImageName);
                getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                // The request is started on the host activity, not this fragment, and carries
                // TAKE_PHOTO so the result can be matched.
                getActivity().startActivityForResult(openCameraIntent, TAKE_PHOTO);
            }

            @Override
            public void onPickPhoto() {
                Intent chooserIntent;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                // Lets the user pick any openable image through a system chooser; the result
                // carries FROM_PICTURE.
                chooserIntent = Intent.createChooser(i, "File Chooser");
                getActivity().startActivityForResult(chooserIntent, FROM_PICTURE);
            }

            @Override
            public void onCancel() {
                // Answers both pending callbacks with null, which tells the WebView the upload was
                // cancelled and lets the page open a new chooser.
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
            }
        });
        mFragment.show(getChildFragmentManager(), PhotoBottomSheetFragment.class.getSimpleName());
    }

    /**
     * Each path tries to answer every pending upload callback exactly once and then set it to
     * null; a cancelled or failed result is reported as null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FROM_PICTURE) {
            Uri result = null;
            if (data != null && resultCode == RESULT_OK) {
                result = data.getData();
            }
            // On a cancelled pick, both callbacks get null here; because result is then also null,
            // the check further down returns before any path lookup.
            if (resultCode != RESULT_OK) {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
            }
            // A pending single-Uri callback receives the content Uri as returned, without turning
            // it into a file path.
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
                return;
            }

            if (result == null) {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                return;
            }

            String realPath = FileUtils.getPath(getActivity(), result);
            if (TextUtils.isEmpty(realPath)) {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                return;
            }
            Uri uri = Uri.fromFile(new File(realPath));
            // On Lollipop and later the Uri is wrapped in a one-element array for the multi-Uri
            // callback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Uri[] results = new Uri[]{uri};
                uploadMessage.onReceiveValue(results);
            } else {
                mUploadMessage.onReceiveValue(uri);
            }

        } else if (requestCode == TAKE_PHOTO) {
            Uri result = null;
            if (data != null && resultCode == RESULT_OK) {
                result = data.getData();
            }
            File file;
            // The photo is found by rebuilding the path from mImageName, not from the returned
            // intent, because the camera wrote to the EXTRA_OUTPUT file.
            if (resultCode == RESULT_OK) {
                file = new File(Environment.getExternalStorageDirectory() + "/", mImageName);
            } else {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                return;
            }

            // If the camera produced no file, both callbacks are answered with null rather than
            // left pending.
            if (file.exists()) {
                Uri uri = Uri.fromFile(file);
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(uri);
                    mUploadMessage = null;
                }
                Uri[] results = new Uri[]{uri};
                // The array form is delivered only on Lollipop and later, matching the API level
                // at which onShowFileChooser supplies this callback.
                if (uploadMessage != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    uploadMessage.onReceiveValue(results);
                    uploadMessage = null;
                }
            } else {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
            }

        }
    }
}
