/*
 * Declares an empty package-private class with no fields or methods.
 */
package garuda.photoeditor.scooty.gallery;

class GalleryPlaceholder {
}
