/*
 * Runs a seven-slide intro screen on top of the AppIntro library that explains the quiz rules
 * before play. onCreate lays the window out behind the system bars, adds the slides in the order
 * they will be shown, then turns on the progress button and vibration. Skipping and finishing both
 * close the activity.
 */
package com.milavel.coronawarriors.Helper;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.AppIntroFragment;
import com.milavel.coronawarriors.R;

public class MyIntro extends AppIntro {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // View for Full Screen Implementation

        View decorView = getWindow().getDecorView();
        // LAYOUT_STABLE together with LAYOUT_FULLSCREEN lets content draw under the status bar
        // while keeping the insets fixed, so the layout does not jump when the bars change;
        // neither flag hides the bars.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // The slides below appear in the order added: a welcome slide, then four options per
        // question with one correct, points for right answers, rewards bought with points, points
        // lost on wrong answers, belts and ranking, and the leaderboard. Backgrounds alternate
        // between colorGradientEnd1 and colorGradientCenter1, starting and ending on End1.
        decorView.setSystemUiVisibility(uiOptions);

        // First Screen

        addSlide(AppIntroFragment.newInstance("शुरुवात करें",
                "कोरोना वॉरियर्स एप्प SDRF उत्तराखंड टीम के  द्वारा प्रसारित किया गया है जिसका लक्ष्य हर प्रकार के लोगों को COVID-19 से जुड़ी जानकारियां देना है, इस एप्प में भिन्न भिन्न प्रकार की श्रेणियां निर्देशित की गई है. प्रतिभागी अपने आप से जुड़ी श्रेणी को चुन कर COVID-19 के बारे में जानकारियां प्राप्त कर सकते है.",
                R.drawable.logo,
                getResources().getColor(R.color.colorGradientEnd1)
        ));
          // Second SLide

              addSlide(AppIntroFragment.newInstance("निर्देश",
                "आपकी मोबाइल स्क्रीन पर कुछ प्रश्न दिखाए जायँगे।\n" +
                        "हर प्रश्न के 4 विकल्प होंगे।\n" +
                        "उन में से एक विकल्प आपके प्रश्न का सही उत्तर होगा अन्य बाकी तीन गलत होंगे।",
                  R.drawable.ic_001_quiz,
                getResources().getColor(R.color.colorGradientCenter1) ));
            // Third SLide

                addSlide(AppIntroFragment.newInstance("निर्देश",
                "हर एक सही उत्तर पर आपको कुछ अंक प्रदान किये जायेंगे जिन्हे इस खेल में इम्युनिटी पॉइंट्स से दर्शाया गया है। ",
                        R.drawable.ic_002_correct,
                        getResources().getColor(R.color.colorGradientEnd1) ));

            // Fourth SLide

                addSlide(AppIntroFragment.newInstance("निर्देश",
                        "आप इन इम्युनिटी पॉइंट्स का प्रयोग करके  कुछ पुरस्कार खरीद सकते हैं जो आपको गलत उत्तर देने पर आपके इम्यूनिटी पॉइंट्स को कम होने से बचाएगा।",
                        R.drawable.ic_004_medal,
                     getResources().getColor(R.color.colorGradientCenter1) ));
                 // Fifth SLide

                addSlide(AppIntroFragment.newInstance("निर्देश",
                        "हर एक गलत उत्तर पर आपके इम्युनिटी पॉइंट्स कम कर दिए जाएंगे। ",
                        R.drawable.ic_003_wrong,
                     getResources().getColor(R.color.colorGradientEnd1) ));

                // Sixth SLide

                addSlide(AppIntroFragment.newInstance("निर्देश",
                        "आपके इम्युनिटी पॉइंट्स के आधार पर आपको बेल्ट्स प्रदान की जाएँगी। \n" +
                                "हर एक बेल्ट के आधार पर आपकी श्रेणी अंकित की जाएगी।\n"+"इस खेल में आपके इम्युनिटी पॉइंट्स के आधार पर आपकी तुलना अन्य प्रतिभागियों के साथ की जाएगी।",
                        R.drawable.ic_sport_and_competition,
                      getResources().getColor(R.color.colorGradientCenter1))
                );
                // Seventh SLide

                addSlide(AppIntroFragment.newInstance("निर्देश",
                        "जिन प्रतिभागियों के इम्यूनिटी पॉइंट्स सबसे अधिक होंगे, उन्हें कोरोना वॉरियर्स एप्प के लीडरबोर्ड में दर्शाया जायेगा,\n"+ "कृपया खेल शुरू करें। शुभकामनाएं",
                        R.drawable.ic_like,
                    getResources().getColor(R.color.colorGradientEnd1)) );


        // Keeps the next and done button shown so the user can step through the slides by tapping
        // as well as by swiping.
        setProgressButtonEnabled(true);
        setVibrate(true);
        // The value 30 applies to the vibration switched on by the line above.
        setVibrateIntensity(30);

    }


    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);

        // Skipping ends the intro exactly like finishing it: the library's own handling runs
        // first, then the activity closes and the screen below it returns.
        finish();
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);

       finish();
    }

    @Override
    public void onSlideChanged(@Nullable Fragment oldFragment, @Nullable Fragment newFragment) {
        // Only delegates to the library; no per-slide action is taken here.
        super.onSlideChanged(oldFragment, newFragment);
    }
}
