/*
 * Observes all comments into CommentsAdapter and, separately, the logged-in vendor's row to learn
 * the name used as speaker. addComment checks the text and adds a Comment through the same view
 * model, so the new comment reaches the list through the observer.
 */
package com.example.sale.components.Comment;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.R;
import com.example.sale.adapters.CommentsAdapter;
import com.example.sale.helpers.SharedPreference;
import com.example.sale.models.Comment;
import com.example.sale.viewModels.CommentViewModel;
import com.example.sale.viewModels.VendorViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Date;

/**
 * Lists the comments and lets the logged-in vendor add one, signed with the vendor's name.
 */
public class CommentsActivity extends AppCompatActivity {
    private TextInputEditText comment;
    private TextInputLayout commentTIL;
    private CommentViewModel commentViewModel;
    /**
     * Filled asynchronously by the vendor observer. It stays null until the row arrives, or for
     * good if no vendor matches the stored user, and a comment added meanwhile is saved with a
     * null speaker.
     */
    private String speaker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        comment = findViewById(R.id.comment);
        commentTIL = findViewById(R.id.commentTIL);
        RecyclerView recyclerView = findViewById(R.id.commentsRec);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        CommentsAdapter adapter = new CommentsAdapter();
        recyclerView.setAdapter(adapter);
        commentViewModel = ViewModelProviders.of(this).get(CommentViewModel.class);
        commentViewModel.getAll().observe(this, adapter::setComments);
        ViewModelProviders.of(this).get(VendorViewModel.class).findById(new SharedPreference(this).getUser()).observe(this, vendor -> {
            if (vendor != null)
                speaker = vendor.getFullName();
        });
    }

    public void addComment(View view) {
        String text = comment.getText().toString();
        // Only an empty field is rejected; text of spaces alone passes.
        if (text.isEmpty()) {
            commentTIL.setError(getString(R.string.asteriskred));
        } else {
            commentViewModel.add(new Comment(speaker, null, text, new Date()));
            commentTIL.setError(null);
            // Clearing the error and the field after a save leaves the form ready for the next
            // comment.
            comment.setText("");
        }
    }

    public void back(View view) {
        onBackPressed();
    }
}
