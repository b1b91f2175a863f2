// SKELETON
package garuda.photoeditor.scooty.Activity;

import androidx.appcompat.app.AppCompatActivity;

public class FreeCropActivity extends AppCompatActivity {
}
