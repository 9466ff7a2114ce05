/*
 * Routes comment reads and writes. getAll and findById return LiveData straight from the DAO.
 * Insert, update and delete place the comment in an Intent and start a matching nested
 * IntentService, which calls the DAO from its worker thread. The DAO lives in a static field
 * assigned by the constructor, so a CommentRepo must exist in the process before the services
 * handle intents.
 */
package com.example.sale.repositories;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;

import androidx.lifecycle.LiveData;

import com.example.sale.DAO.CommentDao;
import com.example.sale.config.AppDatabase;
import com.example.sale.models.Comment;

import java.util.List;

public class CommentRepo {
    private static final String EXTRA_ADD = "extra_add_Comment";
    private static final String EXTRA_UPDATE = "extra_update_Comment";
    private static final String EXTRA_DELETE = "extra_delete_Comment";
    /**
     * Static so the nested services can use it; every CommentRepo constructed replaces it with the
     * database's DAO.
     */
    private static CommentDao commentDao;
    /**
     * Read by each service constructor as the IntentService worker thread name.
     */
    public static String name = "";
    private Application application;

    public CommentRepo(Application application) {
        this.application = application;
        AppDatabase db = AppDatabase.getInstance(application);
        commentDao = db.commentDao();
    }

    public LiveData<List<Comment>> getAll() {
        return commentDao.getAll();
    }

    /**
     * Returns the DAO's LiveData for this id unchanged; no lookup or caching happens here.
     */
    public LiveData<Comment> findById(long id) {
        return commentDao.getOne(id);
    }

    /**
     * Returns once the service is started; the comment is stored later, off the calling thread.
     */
    public void insert(Comment Comment) {
        Intent intent = new Intent(application, InsertCommentService.class);
        intent.putExtra(EXTRA_ADD, Comment);
        application.startService(intent);
    }

    /**
     * Insert, update and delete each run on a separate service thread, so calls issued in sequence
     * are not ordered against one another.
     */
    public void update(Comment Comment) {
        Intent intent = new Intent(application, UpdateCommentService.class);
        intent.putExtra(EXTRA_UPDATE, Comment);
        application.startService(intent);
    }

    public void delete(Comment Comment) {
        Intent intent = new Intent(application, DeleteCommentService.class);
        intent.putExtra(EXTRA_DELETE, Comment);
        application.startService(intent);
    }

    public static class InsertCommentService extends IntentService {

        public InsertCommentService() {
            super(name);
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            // Nothing is written when the intent is null or lacks the key.
            if (intent != null && intent.hasExtra(EXTRA_ADD)) {
                Comment Comment = (Comment) intent.getSerializableExtra(EXTRA_ADD);

                commentDao.add(Comment);
            }
        }
    }

    public static class UpdateCommentService extends IntentService {
        public UpdateCommentService() {
            super(name);
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_UPDATE)) {

                Comment Comment =
                        (Comment) intent.getSerializableExtra(EXTRA_UPDATE);

                commentDao.update(Comment);
            }
        }
    }

    public static class DeleteCommentService extends IntentService {
        public DeleteCommentService() {

            super(name);
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_DELETE)) {

                Comment Comment =
                        (Comment) intent.getSerializableExtra(EXTRA_DELETE);
                commentDao.delete(Comment);
            }
        }
    }
}
