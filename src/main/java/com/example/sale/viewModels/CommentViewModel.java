/*
 * Exposes comments through a CommentRepo, with one cached LiveData for the whole list and a fresh
 * lookup for each id.
 */
package com.example.sale.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.example.sale.models.Comment;
import com.example.sale.repositories.CommentRepo;

import java.util.List;

public class CommentViewModel extends AndroidViewModel {

    private CommentRepo repository;
    private LiveData<List<Comment>> models;

    public CommentViewModel(@NonNull Application application) {
        super(application);
        repository = new CommentRepo(application);
        // Fetched once, so every caller of getAll shares this LiveData.
        models = repository.getAll();

    }

    public LiveData<Comment> getOne(long id) {
        // Each call builds a new LiveData from the repo's findById for the id given.
        return repository.findById(id);
    }

    public void add(Comment comment) {
        repository.insert(comment);
    }

    public void update(Comment comment) {
        repository.update(comment);
    }

    /**
     * Package-private, so deletes can only come from classes in the viewModels package.
     */
    void delete(Comment comment) {
        repository.delete(comment);
    }


    public LiveData<List<Comment>> getAll() {
        return models;
    }
}
