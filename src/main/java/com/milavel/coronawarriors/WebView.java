/*
 * Loads the server's license page into an embedded browser with JavaScript on, handing the
 * progress bar to myWebClient. If the main page fails to load, the browser is stopped, blanked and
 * an error dialog is shown. The music service is bound and released with the screen's visibility,
 * as in the app's other screens.
 */
package com.milavel.coronawarriors;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.milavel.checkinternetconnectionanderrors.ErrorDialog;
import com.milavel.coronawarriors.Helper.MusicPlayerService;
import com.milavel.coronawarriors.Helper.SharedPrefManager;
import com.milavel.coronawarriors.Helper.myWebClient;
import com.milavel.coronawarriors.Retrofit.RetrofitClass;

/**
 * Because this class is itself named WebView, the platform browser widget below is written with
 * its full package name.
 */
public class WebView extends AppCompatActivity {
    private MusicPlayerService mMusicPlayerService;
    private boolean mBound = false;
    private ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        loadWebView();
    }

    private void loadWebView() {
        progressBar = findViewById(R.id.aboutUsFragmentProgressBar);
        android.webkit.WebView myWebView = findViewById(R.id.webview);
        // The anonymous subclass keeps myWebClient's progress handling by calling super before its
        // own error steps.
        myWebView.setWebViewClient(new myWebClient(progressBar) {
            @Override
            public void onReceivedError(android.webkit.WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a page that fails blanks the screen, not a missing image or icon on it.
                if (!request.isForMainFrame()) {
                    return;
                }
                try {
                    // Any exception from stopLoading is ignored so that blanking the page and
                    // showing the dialog still happen.
                    myWebView.stopLoading();
                } catch (Exception ignored) {
                }
                // Replacing the page with a blank one hides the browser's default error page
                // behind the dialog.
                myWebView.loadUrl("about:blank");
                new ErrorDialog.Builder(WebView.this).build();
            }
        });

        myWebView.getSettings().setJavaScriptEnabled(true);
        // The page address is the server address plus "api/license".
        myWebView.loadUrl(RetrofitClass.serverAddress() + "api/license");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = new Intent(this, MusicPlayerService.class);
        // The binding is redone on every resume, since onPause always releases it.
        mBound = bindService(intent, mServiceCon, Context.BIND_AUTO_CREATE);
    }
    private ServiceConnection mServiceCon = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder binder) {
            MusicPlayerService.MyServiceBinder myBinder = (MusicPlayerService.MyServiceBinder) binder;
            mMusicPlayerService = myBinder.getService();
            mBound = true;
            // Playback resumes only if the music preference is on and the service is idle.
            if (new SharedPrefManager(getApplicationContext()).getMusicState()){
                if (!mMusicPlayerService.isPlaying()){
                    mMusicPlayerService.play();
                }
            }
        }

        public void onServiceDisconnected(ComponentName arg0) {
            mBound = false;
        }
    };
    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the same check in onStop, so the connection is unbound only once.
        if (mBound) {
            unbindService(mServiceCon);
            mBound = false;
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        if (mBound) {
            unbindService(mServiceCon);
            mBound = false;
        }
    }
}
