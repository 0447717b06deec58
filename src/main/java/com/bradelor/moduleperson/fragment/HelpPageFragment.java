/*
 * Renders one help topic. initData takes the topic from the arguments, and initView sets the title
 * through UsingHelpRecycleAdapter.getHelpTitle and inflates one text row per paragraph into
 * mContentLl. getParagraphs picks each paragraph's text for the current language, and back and
 * onTop both close the page.
 */
package com.bradelor.moduleperson.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.adapter.UsingHelpRecycleAdapter;
import com.bravora.commonutils.odm.JAHelp;
import com.dalvafen.http.utils.LanguageUtil;

import java.util.List;


/**
 * One help topic (argument "INTENT_HELP_INFO", a JAHelp.HelpsBean): its title and one paragraph
 * per row, each in the app's language or else in English.
 */
public class HelpPageFragment extends PadBaseFragment {
    public static final String INTENT_HELP_INFO = "INTENT_HELP_INFO";

    LinearLayout mContentLl;

    private JAHelp.HelpsBean mHelpInfo;

    @Override
    public int getLayoutId() {
        return R.layout.person_activity_help_page;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mContentLl = (LinearLayout) view.findViewById(R.id.help_content_ll);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mHelpInfo = (JAHelp.HelpsBean) bundle.getSerializable(INTENT_HELP_INFO);
        }
    }

    @Override
    public void initView() {
        bindBack();
        // With no topic only the back action is wired up and the page stays empty.
        if (mHelpInfo == null) {
            return;
        }
        setThemeTitle(UsingHelpRecycleAdapter.getHelpTitle(getContext(), mHelpInfo.getName()));
        for (String paragraph : getParagraphs(mHelpInfo)) {
            TextView tv = (TextView) LayoutInflater.from(getContext())
                    .inflate(R.layout.person_item_help_paragraph, mContentLl, false);
            tv.setText(paragraph);
            mContentLl.addView(tv);
        }
    }

    /** The text of each row in the current language, falling back to English. */
    public static String[] getParagraphs(JAHelp.HelpsBean bean) {
        List<List<JAHelp.HelpsBean.RowsBean>> rows = bean.getRows();
        if (rows == null) {
            // No rows means no paragraphs, not an error.
            return new String[0];
        }
        String language = LanguageUtil.getCurrentLanguage();
        String[] texts = new String[rows.size()];
        for (int i = 0; i < rows.size(); i++) {
            String fallback = "";
            for (JAHelp.HelpsBean.RowsBean row : rows.get(i)) {
                // A substring test: if the current language is de_DE, a row tagged de matches. The
                // first match wins and stops the scan.
                if (language.contains(row.getLanguage())) {
                    texts[i] = row.getValue();
                    break;
                }
                // English is only remembered as the fallback until a match is found. With rows
                // en=A and fr=B and a current language of zh, the result is A; with no match and
                // no English row, it is an empty string.
                if ("en".equals(row.getLanguage())) {
                    fallback = row.getValue();
                }
            }
            if (texts[i] == null) {
                texts[i] = fallback;
            }
        }
        return texts;
    }

    @Override
    public boolean onBackPress() {
        finish();
        // Returning true consumes the back press after closing the page.
        return true;
    }

    @Override
    public void onTop() {
        finish();
    }
}
