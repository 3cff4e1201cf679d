/*
 * Onboarding screen that runs before the main screen, built on the AppIntro library: onCreate
 * fills it with seven slides of Hindi text, each with its own drawable and background colour, and
 * sets up the button and vibration behaviour. Whether the user skips or reaches the last slide and
 * presses done, the same hand-off follows: MainActivity is started and this activity finishes.
 */
package com.milavel.coronawarriors.Helper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.AppIntroFragment;
import com.milavel.coronawarriors.MainActivity;
import com.milavel.coronawarriors.R;

public class SplashMyIntro extends AppIntro {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stable, full-screen layout flags let the slides draw behind the status bar while keeping
        // the reported insets fixed, so the layout does not jump when system bars change.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // Slides appear in the order they are added. Background colours alternate between
        // colorGradientEnd1 and colorGradientCenter1, starting and ending on End1 across the seven
        // slides.
        addSlide(AppIntroFragment.newInstance("शुरुवात करें",
                "कोरोना वॉरियर्स एप्प SDRF उत्तराखंड टीम के  द्वारा प्रसारित किया गया है जिसका लक्ष्य हर प्रकार के लोगों को COVID-19 से जुड़ी जानकारियां देना है, इस एप्प में भिन्न भिन्न प्रकार की श्रेणियां निर्देशित की गई है. प्रतिभागी अपने आप से जुड़ी श्रेणी को चुन कर COVID-19 के बारे में जानकारियां प्राप्त कर सकते है.",
                R.drawable.logo, getResources().getColor(R.color.colorGradientEnd1)));

        addSlide(AppIntroFragment.newInstance("निर्देश",
                "आपकी मोबाइल स्क्रीन पर कुछ प्रश्न दिखाए जायँगे।\n" +
                        "हर प्रश्न के 4 विकल्प होंगे।\n" +
                        "उन में से एक विकल्प आपके प्रश्न का सही उत्तर होगा अन्य बाकी तीन गलत होंगे।",R.drawable.ic_001_quiz, getResources().getColor(R.color.colorGradientCenter1)));

        addSlide(AppIntroFragment.newInstance("निर्देश",
                "हर एक सही उत्तर पर आपको कुछ अंक प्रदान किये जायेंगे जिन्हे इस खेल में इम्युनिटी पॉइंट्स से दर्शाया गया है। ", R.drawable.ic_002_correct, getResources().getColor(R.color.colorGradientEnd1)));

        addSlide(AppIntroFragment.newInstance("निर्देश",
                "आप इन इम्युनिटी पॉइंट्स का प्रयोग करके  कुछ पुरस्कार खरीद सकते हैं जो आपको गलत उत्तर देने पर आपके इम्यूनिटी पॉइंट्स को कम होने से बचायेगा।", R.drawable.ic_004_medal, getResources().getColor(R.color.colorGradientCenter1)));

        addSlide(AppIntroFragment.newInstance("निर्देश",
                "हर एक गलत उत्तर पर आपके इम्युनिटी पॉइंट्स कम कर दिए जाएंगे। ", R.drawable.ic_003_wrong, getResources().getColor(R.color.colorGradientEnd1)));

        addSlide(AppIntroFragment.newInstance("निर्देश",
                "आपके इम्युनिटी पॉइंट्स के आधार पर आपको बेल्ट्स प्रदान की जाएँगी। \n" +
                        "हर एक बेल्ट के आधार पर आपकी श्रेणी अंकित की जाएगी।\n" +
                        "इस खेल में आपके इम्युनिटी पॉइंट्स के आधार पर आपकी तुलना अन्य प्रतिभागियों के साथ की जाएगी।",R.drawable.ic_sport_and_competition, getResources().getColor(R.color.colorGradientCenter1)));

        addSlide(AppIntroFragment.newInstance("निर्देश",
                "जिन प्रतिभागियों के इम्यूनिटी पॉइंट्स सबसे अधिक होंगे, उन्हें कोरोना वॉरियर्स एप्प के लीडरबोर्ड में दर्शाया जायेगा,\n" +
                        "कृपया खेल शुरू करें। शुभकामनाएं", R.drawable.ic_like, getResources().getColor(R.color.colorGradientEnd1)));

        // Turns on AppIntro's next/done button, so the user can advance with a tap as well as by
        // swiping.
        setProgressButtonEnabled(true);
        setVibrate(true);
        // A value of 30 is a short buzz on button presses, which only takes effect because
        // setVibrate(true) was called just above.
        setVibrateIntensity(30);
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);

        Intent intent = new Intent(getApplicationContext(),MainActivity.class);
        startActivity(intent);

        // Finishing after starting MainActivity removes the intro from the back stack, so pressing
        // back in MainActivity does not reopen it.
        finish();
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        // Done uses the same exit path as skip, so both routes land on MainActivity in the same
        // way.
        super.onDonePressed(currentFragment);

        Intent intent = new Intent(getApplicationContext(),MainActivity.class);
        startActivity(intent);

        finish();
    }

    @Override
    public void onSlideChanged(@Nullable Fragment oldFragment, @Nullable Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);
    }
}
