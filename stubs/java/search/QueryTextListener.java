// Stand-in for SearchView.OnQueryTextListener under the name the code uses, search.QueryTextListener (told of
// each change and of the submitted query; see androidx.appcompat.widget.SearchView).
package search;

public interface QueryTextListener {
    void onQueryTextChange(String newText);

    void onQueryTextSubmit(String query);
}
