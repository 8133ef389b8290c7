/*
 * Builds a GalleryViewModel from a media repository, a file checker, a status resolver and the
 * application, all supplied when the factory is created. Requests for any other ViewModel class
 * are rejected, so the factory serves only the gallery screen.
 */
package gallery;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.draft.FileChecker;
import app.draft.FileStatusResolver;
import app.gallery2.MediaRepository;

public final class GalleryViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {
   public final MediaRepository mediaRepository;
   public final FileChecker validator;
   public final FileStatusResolver mediaLoader;
   public final Application application;

   /**
    * The validator parameter is a MediaValidator, but it is stored as the FileChecker interface
    * and passed on to the view model.
    */
   public GalleryViewModelFactory(MediaRepository mediaRepository, MediaValidator validator, FileStatusResolver mediaLoader, Application application) {
      super(application);
      this.mediaRepository = mediaRepository;
      this.validator = validator;
      this.mediaLoader = mediaLoader;
      this.application = application;
   }

   @Override
   public ViewModel create(Class modelClass) {
      // isAssignableFrom accepts GalleryViewModel itself or any supertype of it, and anything else
      // gets IllegalArgumentException.
      if (!modelClass.isAssignableFrom(GalleryViewModel.class)) {
         throw new IllegalArgumentException("Unknown ViewModel class");
      } else {
         return new GalleryViewModel(
            this.mediaRepository,
            this.validator,
            this.mediaLoader,
            this.application
         );
      }
   }
}
