/*
 * Shows the dua categories in a list and opens a DuaChapterFragment for the one the user taps.
 * onCreate loads every category through CategoryRepository, and onCreateView builds a
 * CategoryAdapter over that list. onViewCreated then attaches the adapter to the RecyclerView and
 * installs the click listener. A tap passes the category to the new fragment in its arguments and
 * also writes its id, ayah count and type to the "Data" preferences. It then swaps the new
 * fragment into qdua_container and records the swap on the back stack.
 */
package com.elrevio.markazulquran.books.dua_in_quran.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.ItemClickSupport;
import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.dua_in_quran.adapter.CategoryAdapter;
import com.elrevio.markazulquran.books.dua_in_quran.db.CategoryRepository;
import com.elrevio.markazulquran.books.dua_in_quran.model.Category;

import java.util.ArrayList;

public class DuaCategoryFragment extends Fragment {

  /**
   * Filled in onCreate, before onCreateView hands it to the adapter.
   */
  private ArrayList<Category> categories;
  private CategoryAdapter adapter;
  private RecyclerView recyclerView;
  /**
   * Each click begins a new transaction here, because a FragmentTransaction can be committed only
   * once.
   */
  private FragmentTransaction transaction;

  /**
   * Called from onCreate, so the repository is built on the activity the fragment is attached to.
   */
  private ArrayList<Category> loadCategories() {
    CategoryRepository repository = new CategoryRepository(getActivity());
    return repository.getCategories();
  }

  public static DuaCategoryFragment newInstance() {
    return new DuaCategoryFragment();
  }


  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_recyclerview, container, false);
    recyclerView = root.findViewById(R.id.recycler_common);
    // The adapter gets the categories list as it stands now, so categories must already be
    // loaded. A list assigned to the field later is not seen by this adapter.
    adapter = new CategoryAdapter(getContext(), categories);
    return root;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    final LinearLayoutManager llm = new LinearLayoutManager(getActivity());
    recyclerView.setAdapter(adapter);
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(llm);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    ItemClickSupport.addTo(recyclerView).setOnItemClickListener(
       new ItemClickSupport.OnItemClickListener() {
         @Override
         public void onItemClick(int position) {
           // The cast assumes the adapter's item at the tapped position is a Category.
           Category category = (Category) adapter.getItem(position);
           long categoryId = category.getCategoryId();
           long ayahCount = category.getAyahCount();
           String chapterName = category.getCategoryTitle();
           Log.d("MainFragment", "ID: " + categoryId + " Chapter Name: " + chapterName);

           // Pass the clicked category to the chapter fragment and remember it in the preferences.
           Bundle args = new Bundle();
           args.putLong("id", categoryId);
           args.putLong("ayah_count", ayahCount);
           args.putString("title", chapterName);
           args.putString("type", "category");
           // A category always opens at the top of its chapter view, because the last read
           // position is fixed at 0.
           args.putInt("LAST_READ_POSITION", 0);
           // The title goes only into the arguments. The preferences get the id, ayah count and
           // type.
           SharedPreferences preferences =
              getActivity().getSharedPreferences("Data", Context.MODE_PRIVATE);
           SharedPreferences.Editor editor = preferences.edit();
           editor.putLong("id", categoryId);
           editor.putLong("ayah_count", ayahCount);
           editor.putString("type", "category");
           // apply writes the preferences in the background, so the navigation below does not wait
           // for the disk.
           editor.apply();

           DuaChapterFragment chapterFragment = DuaChapterFragment.newInstance(args);
           if (getActivity() != null) {
              transaction = getActivity().getSupportFragmentManager().beginTransaction();
           }
           // The four values are enter, exit, pop-enter and pop-exit. The 0 means the chapter
           // fragment leaves without an animation when Back pops it.
           transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, 0);
           transaction.replace(R.id.qdua_container, chapterFragment);
           // Because the replace is on the back stack, Back restores this category list.
           transaction.addToBackStack("MAIN_FRAGMENT");
           transaction.commit();
           
         }
       }
    );
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Loading here, before onCreateView runs, is what lets the adapter receive a filled list.
    categories = loadCategories();
  }
}
