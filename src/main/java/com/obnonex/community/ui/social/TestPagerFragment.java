/*
 * Shows a page whose only content is the integer it was created with, written into a TextView of
 * an inflated layout. newInstance stores the number in the arguments, onViewCreated reads it back
 * through getSomeIdentifier, and onCreateView keeps the inflated root in a field so later calls
 * return that same view. The other lifecycle overrides call the superclass and wrap it with
 * tracing and analytics hooks.
 */
package com.obnonex.community.ui.social;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnonex.community.R;

 public class TestPagerFragment extends Fragment {
   /**
    * Root view kept after the first inflation for the life of this instance, so the layout is
    * inflated at most once per fragment object.
    */
   private View mContainer;

   public TestPagerFragment() {
     super();

   }

   /**
    * The identifier goes into the arguments under the key "position" and not into a field, because
    * the framework restores arguments when it recreates the fragment; getSomeIdentifier reads the
    * same key.
    */
   public static TestPagerFragment newInstance(int identifier){
     System.out.println("-------->>>New Fragment:" + identifier);
     Bundle args = new Bundle();
     args.putInt("position", identifier);
     TestPagerFragment fragment = new TestPagerFragment();
     fragment.setArguments(args);
     return fragment;
   }

   @Nullable
   @Override
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
   // The begin and end tracing calls bracket all of the view creation, so the end call belongs
   // just before the return.
   NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.obnonex.community.ui.social.TestPagerFragment", container);

     if (mContainer == null) {
       System.out.println("-------->>>New Fragment View:" + getSomeIdentifier() + " ,hashCode:" + hashCode());
       // attachToRoot is false because the framework adds the returned view to the container
       // itself.
       mContainer = inflater.inflate(R.layout.community_fragment_all_comment, container, false);
     }

   NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.obnonex.community.ui.social.TestPagerFragment");

     return mContainer;
   }

   @Override
   public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
     super.onViewCreated(view, savedInstanceState);
     // Shows the identifier as text, so newInstance(3) gives "3"; the empty-string prefix turns
     // the int into a String, which keeps setText from treating it as a resource id.
     TextView textView = view.findViewById(R.id.allComment);
     textView.setText("" + getSomeIdentifier());
   }

   /**
    * Needs arguments to have been set, as newInstance does; if the bundle lacks the key, getInt
    * returns 0.
    */
   public int getSomeIdentifier(){
     return getArguments().getInt("position");
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {

     super.onSaveInstanceState(outState);
   }

   @Override
   public void onViewStateRestored(@Nullable Bundle savedInstanceState) {

     super.onViewStateRestored(savedInstanceState);
   }

   public NBSTraceUnit _nbs_trace;


   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
    // Tracing starts before super.onCreate so the superclass work is measured, and the create-end
    // mark comes after it.
    NBSTraceEngine.startTracingInFragment(getClass().getName());
     super.onCreate(savedInstanceState);
     NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());

   }

   @Override
   public void onHiddenChanged(boolean hidden) {

     super.onHiddenChanged(hidden);
     VdsAgent.onFragmentHiddenChanged(this, hidden);

   }

   @Override
   public void onPause() {
   // The pause is reported before the superclass runs, along with whether the fragment is visible
   // at that moment.
   NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),isVisible());

     super.onPause();
     VdsAgent.onFragmentPause(this);
   }

   @Override
   public void onResume() {
   NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.obnonex.community.ui.social.TestPagerFragment");

     super.onResume();
     VdsAgent.onFragmentResume(this);

   NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.obnonex.community.ui.social.TestPagerFragment");

   }

   @Override
   public void onStart() {
   NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.obnonex.community.ui.social.TestPagerFragment");

     super.onStart();

   NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.obnonex.community.ui.social.TestPagerFragment");

   }

   @Override
   public void setUserVisibleHint(boolean isVisibleToUser) {
   NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());

     super.setUserVisibleHint(isVisibleToUser);
    VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);

   }

 }
