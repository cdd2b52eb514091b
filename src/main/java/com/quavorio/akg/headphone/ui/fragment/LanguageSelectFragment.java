/*
 * Shows a list of the app's display languages with the current one checked, and saves and applies
 * whichever row the user taps. On creation it marks the language screen as open in the shared
 * device data manager, and it clears that mark when the view is destroyed. The stored choice is
 * read from preferences and matched by exact title against a fixed name array to build one model
 * per row. The adapter shares that same model list, so click handling changes the models in place
 * and then asks the adapter to redraw. A selection is written back under the same preference key
 * it is read from, and the registered listener is told.
 */
package com.quavorio.akg.headphone.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr;
import com.quavorio.akg.headphone.entity.LanguageModel;
import com.quavorio.akg.headphone.interfaces.MyOnTouchListener;
import com.quavorio.akg.headphone.interfaces.OnLanugeSelectListener;
import com.quavorio.akg.headphone.interfaces.OnThresholdListener;
import com.quavorio.akg.headphone.manager.AnalyticsManager;
import com.quavorio.akg.headphone.storage.PreferenceUtils;
import com.quavorio.akg.headphone.ui.activity.DashboardActivity;
import com.quavorio.akg.headphone.ui.adapter.LanguageSelectedAdapter;
import com.quavorio.akg.headphone.utils.UiUtils;
import com.ralteto.personifi2.newui.custview.AppImageView;
import com.quavorio.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class LanguageSelectFragment extends BaseFragment implements View.OnClickListener {

    private ListView listView;
    private OnLanugeSelectListener languageSelectListener;
    private TextView titleTextView;
    /**
     * Row titles in display order. They double as the stored preference value, so a saved language
     * must equal one of these strings exactly for its row to be checked.
     */
    private String[]languageArrays={"English", "Nederlands", "Français", "Deutsch","Italiano", "日本語", "한국어", "Português","Русский", "简体中文", "Español"};
    /**
     * One model per entry of the name array, rebuilt on each initValue call. The adapter and the
     * click listener both work on this list.
     */
    private List<LanguageModel>datas=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_language_selecte_page, container, false);
        // Set before the rest of setup and cleared in onDestroyView, so the flag covers the
        // lifetime of this view.
        DeviceDataMgr.INSTANCE.setLanguageSelectFragment(true);
        enableSideBack();
        // initView must run first because initValue uses the list and title views it looks up.
        initView();
        initValue();
        AnalyticsManager.setScreenName(getActivity(), "Language select");
        return rootView;
    }

    private void initView() {
        AppImageView closeImageView = rootView.findViewById(R.id.closeImageView);
        closeImageView.setOnClickListener(this);
        listView= rootView.findViewById(R.id.listView);
        titleTextView= rootView.findViewById(R.id.titleTextView);
        AppImageView closeAllImageView=rootView.findViewById(R.id.closeAllImageView);
        closeAllImageView.setOnClickListener(this);
    }

    /**
     * Optional. When it is null, a selection is still saved and applied, but no one is notified.
     */
    public void setLanguageSelectListener(OnLanugeSelectListener languageSelectListener) {
        this.languageSelectListener = languageSelectListener;
    }

    private void initValue() {

        // An empty string comes back when nothing was saved, which sends control to the
        // default-language branch.
        String language= PreferenceUtils.getString("languageSelected_String",getActivity(),"");
        Logger.d(TAG,"language ="+language);

        // A saved value that the utilities recognise is re-applied with the flag false. Otherwise
        // the default language name is used only to choose which row to check. Example: a saved
        // value of "Deutsch" is applied and checks the fourth row.
        if (!TextUtils.isEmpty(language)&& UiUtils.isSelectedLanguage(language)){
            UiUtils.changeAppLanguage(language,getActivity(),false);
        }else {
            language=UiUtils.getDefaultLanguage(getActivity());
        }

        // Clearing first keeps the rows from doubling if this setup runs again on the same
        // instance.
        datas.clear();
        // If the chosen language matches no entry, every row is added unchecked.
        for (int i = 0; i < languageArrays.length; i++) {
            if (language.equals(languageArrays[i])){
                Logger.d(TAG,"language ="+language);
                datas.add(new LanguageModel(languageArrays[i],true));
            }else {
                datas.add(new LanguageModel(languageArrays[i],false));
            }
        }

        LanguageSelectedAdapter adapter =new LanguageSelectedAdapter(getActivity());
        adapter.setDatas(datas);

        listView.setAdapter(adapter);

       listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Index of the row last tapped through this listener, or -1. It starts at -1 whatever
            // row was pre-checked, so the first tap always saves and applies, even on the row that
            // is already checked.
            private int currentNum=-1;

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int i, long id) {

                for (LanguageModel item : datas){
                    item.setChecked(false);
                }

                // There are three cases. With no earlier tap, the tapped row is saved. Tapping the
                // same row again clears every check and resets the index, but leaves the saved
                // preference and the app language as they were. Tapping another row saves that
                // row. Example: taps on rows 2, 2 and 5 save row 2, then clear all checks, then
                // save row 5.
                if (currentNum==-1){
                    datas.get(i).setChecked(true);
                    // The title and the selected flag are stored before the language is changed,
                    // so the saved value matches what initValue later looks up.
                    PreferenceUtils.setString("languageSelected_String",
                            datas.get(i).getmTitle(),
                            getActivity());
                    PreferenceUtils.setBoolean("IslanguageSelected",
                            true,
                            getActivity());
                    UiUtils.changeAppLanguage(datas.get(i).getmTitle(),getActivity(),true);
                    UiUtils.reportAppLanguage(datas.get(i).getmTitle(),getActivity());
                    if (languageSelectListener!=null){
                        languageSelectListener.onLanguageSelected();
                    }
                    currentNum=i;
                }else if (currentNum==i){

                    for (LanguageModel item : datas){
                        item.setChecked(false);
                    }

                    currentNum=-1;
                }else if (currentNum!=i){
                    for (LanguageModel item : datas){
                        item.setChecked(false);
                    }
                    datas.get(i).setChecked(true);
                    PreferenceUtils.setString("languageSelected_String",
                            datas.get(i).getmTitle(),
                            getActivity());
                    PreferenceUtils.setBoolean("IslanguageSelected",
                            true,
                            getActivity());
                    UiUtils.changeAppLanguage(datas.get(i).getmTitle(),getActivity(),true);
                    UiUtils.reportAppLanguage(datas.get(i).getmTitle(),getActivity());
                    if (languageSelectListener!=null){
                        languageSelectListener.onLanguageSelected();
                    }
                    currentNum=i;
                }


                // Needed after every branch because the models were changed in place. The title is
                // set again from resources so that it shows the newly applied language.
                adapter.notifyDataSetChanged();
                titleTextView.setText(R.string.language);

            }
        });


        // When the touch helper reports its threshold, the fragment goes back just as the close
        // button does. The false returned from triggerTouchOver is handed to that helper.
        listView.setOnTouchListener(new MyOnTouchListener(new OnThresholdListener() {
            @Override
            public void onThresholdTrigger() {
                if (getActivity() != null)
                    getActivity().onBackPressed();
            }

            @Override
            public boolean triggerTouchOver() {
                return false;
            }
        }));
    }

    @Override
    public void onClick(View v) {
        // Close goes back one step. Close-all casts the host to DashboardActivity and calls its
        // removeAllFragmentToOne.
        switch (v.getId()){
            case R.id.closeImageView:
                if (getActivity() != null)
                    getActivity().onBackPressed();
                break;
            case R.id.closeAllImageView:
                if (getActivity()!=null)
                    ((DashboardActivity)getActivity()).removeAllFragmentToOne();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DeviceDataMgr.INSTANCE.setLanguageSelectFragment(false);
    }
}
