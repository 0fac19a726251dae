/*
 * Drives the elevator documents flow under Robolectric. brands logs in as a worker, opens the data
 * screen from the work tab and waits for three brand rows. row lays out a RecyclerView at a fixed
 * size so its children exist. model expands a brand and taps its first model. Each test starts
 * from brands and then checks the result of tapping a model: the PDF viewer with a written PDF
 * file, or the procedure web page. A third test checks that a brand whose models are removed from
 * the fake server stays collapsed. server.db is edited before the tap that triggers the request.
 */
package elevator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import assistant.home.activity.MainActivity;
import assistant.home.fragment.TaskFragment;
import cn.gd95009.zhushou.R;
import com.artifex.mupdfdemo.MuPDFActivity;
import java.io.File;
import java.nio.file.Files;
import mvp.View.Activity.CommonWebViewActivity;
import mvp.View.Activity.ZhongTi_CircuitryDiagram_View;
import mvp.View.Activity.ZhongTi_ElevatorDataActivity_View;
import org.junit.Test;
import org.robolectric.Robolectric;
import support.AppTestBase;

/** From the work tab's 电梯资料, brands, their models, the circuit diagram in the PDF viewer, the procedure page. */
public class DocumentsTest extends AppTestBase {
  /**
   * The home screen is set up before login, so refreshInfo is called on fragment 0 to reload the
   * work tab for the logged-in user before tv_data is tapped. Waiting for exactly three adapter
   * items holds the test until the brand list has arrived.
   */
  static RecyclerView brands() throws Exception {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    login("13800000001", true);
    ((TaskFragment) main.getSupportFragmentManager().getFragments().get(0)).refreshInfo();
    click(main.getWindow().getDecorView(), R.id.tv_data);
    ZhongTi_ElevatorDataActivity_View data = MyLiftTest.open(ZhongTi_ElevatorDataActivity_View.class);
    RecyclerView list = data.findViewById(R.id.elevator_recyclerview);
    waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
    return list;
  }

  /**
   * A RecyclerView has no children until it is measured and laid out. Each call forces an exact
   * 1000x4000 layout so getChildAt(i) returns the i-th visible row. Calling it again after a
   * change rebinds rows. getChildAt returns null when i is past the rows that fit.
   */
  static View row(RecyclerView list, int i) {
    list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1000, 4000);
    return list.getChildAt(i);
  }

  /** Opens brand i and taps its first model. */
  static void model(RecyclerView list, int i, String name) {
    click(row(list, i), R.id.brand_layout);
    // Expanding is asynchronous, and the model panel becomes VISIBLE only once models arrive. row
    // is called again on each poll because layout may rebind the views.
    waitFor(() -> row(list, i).findViewById(R.id.elevator_model_parent).getVisibility() == View.VISIBLE);
    RecyclerView models = row(list, i).findViewById(R.id.elevator_model_recyclerview);
    // The nested model list is laid out by the same helper, so its first child exists before it is
    // read.
    View first = row(models, 0);
    assertEquals(name, text(first, R.id.tv_model));
    click(first, R.id.tv_model);
  }

  static String text(View v, int id) {
    return ((android.widget.TextView) v.findViewById(id)).getText().toString();
  }

  @Test public void circuitDiagramOpensInThePdfViewer() throws Exception {
    RecyclerView list = brands();
    // Row 0 carries the letter header, and row 1 is checked by its brand name.
    assertEquals("A", text(row(list, 0), R.id.tv_letter));
    assertEquals("三菱", text(row(list, 1), R.id.tv_name));
    model(list, 0, "GeN2");
    // The diagram screen writes the PDF to a file, so write permission is granted before open
    // builds that screen.
    shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    ZhongTi_CircuitryDiagram_View diagram = MyLiftTest.open(ZhongTi_CircuitryDiagram_View.class);
    assertEquals("GeN2", diagram.toolbar_title.getText().toString());
    // A one-element array lets the lambda keep the intent it polled, since captured locals must be
    // effectively final.
    Intent[] viewer = new Intent[1];
    waitFor(() -> (viewer[0] = shadowOf(diagram).getNextStartedActivity()) != null);
    assertEquals(MuPDFActivity.class.getName(), viewer[0].getComponent().getClassName());
    assertEquals("GeN2", viewer[0].getStringExtra("model"));
    // The viewer intent's data URI is a local file path. Decoding it as ISO-8859-1 maps each byte
    // to one char, so the %PDF-1.4 header can be compared as text.
    byte[] pdf = Files.readAllBytes(new File(viewer[0].getData().getPath()).toPath());
    assertTrue(new String(pdf, "ISO-8859-1").startsWith("%PDF-1.4"));
    // The diagram screen finishes itself once it has handed off to the viewer.
    assertTrue(diagram.isFinishing());
  }

  @Test public void aBrandWhoseModelsDoNotComeLeavesTheOpenBrand() throws Exception {
    RecyclerView list = brands();
    click(row(list, 0), R.id.brand_layout);
    waitFor(() -> row(list, 0).findViewById(R.id.elevator_model_parent).getVisibility() == View.VISIBLE);
    // Entry 2 is dropped from the models table before brand 2 is tapped, so that brand's request
    // is expected to return no models.
    server.db.getJSONArray("models").remove(2);
    click(row(list, 2), R.id.brand_layout);
    // A reply that changes nothing leaves no state to poll. The test therefore sleeps a fixed 500
    // ms, then drains the main looper to run any callbacks that arrived.
    SystemClock.sleep(500);
    shadowOf(Looper.getMainLooper()).idle();
    // Rebinding every row makes row() read visibilities from the adapter's current state.
    list.getAdapter().notifyDataSetChanged();
    assertEquals(View.GONE, row(list, 2).findViewById(R.id.elevator_model_parent).getVisibility());
    assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.elevator_model_parent).getVisibility());
  }

  /**
   * Brand 1's first model has no diagram, so its tap opens the web screen with the model's
   * procedure page for procedureId 2.
   */
  @Test public void modelWithoutDiagramOpensItsProcedurePage() throws Exception {
    model(brands(), 1, "LEHY-III");
    Intent[] next = new Intent[1];
    waitFor(() -> (next[0] = nextActivity()) != null);
    assertEquals(CommonWebViewActivity.class.getName(), next[0].getComponent().getClassName());
    assertEquals("LEHY-III", next[0].getStringExtra("processName"));
    assertEquals("http://127.0.0.1:18089/elevatorManage/procedureDetail?procedureId=2", next[0].getStringExtra("url"));
  }
}
