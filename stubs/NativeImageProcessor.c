/* Stand-in for the photo-filters library's native image processor: the filters
   do their pixel work in Java (com.zomato.photofilters), so this library only has
   to load when Activity_Edit_Effects calls System.loadLibrary("NativeImageProcessor"). */
int JNI_OnLoad(void *vm, void *reserved) {
    (void) vm;
    (void) reserved;
    return 0x00010006; /* JNI_VERSION_1_6 */
}
