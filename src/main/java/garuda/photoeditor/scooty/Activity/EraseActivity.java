// SKELETON
package garuda.photoeditor.scooty.Activity;

import androidx.appcompat.app.AppCompatActivity;

public class EraseActivity extends AppCompatActivity {
    Eraser eraseView;

    static class Eraser {
        void saveErase() {
        }

        void finishErase() {
        }
    }
}
