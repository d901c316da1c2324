/*
 * Runs under Robolectric to check the app's resources against the generated R class. One test
 * matches the manifest's label, icon and theme to R entries. The other walks every field of every
 * nested R class by reflection and loads each resource by its type.
 */
package app.balance.mobile;

import static org.junit.Assert.*;

import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  final android.app.Application app = RuntimeEnvironment.getApplication();
  final Resources res = app.getResources();

  void assertThemeColorPrimary(int style) {
    var theme = res.newTheme();
    theme.applyStyle(style, true);
    var attributes = theme.obtainStyledAttributes(new int[] {android.R.attr.colorPrimary});
    // Index 0 is the only requested attribute, and the fallback 0 is returned when the style
    // leaves colorPrimary unset.
    assertEquals(res.getColor(R.color.colorPrimary, null), attributes.getColor(0, 0));
  }

  @Test
  public void appTakesLabelIconAndThemeFromR() {
    var info = app.getApplicationInfo();
    assertEquals(res.getString(R.string.app_name), info.loadLabel(app.getPackageManager()));
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
    assertThemeColorPrimary(info.theme);
  }

  @Test
  public void everyIdNamesALoadableResourceOfItsTypeAndName() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // R fields are static, so no instance is needed.
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // R field names use underscores where resource names have dots, e.g. style AppTheme.Dark
        // becomes field AppTheme_Dark.
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
        switch (type.getSimpleName()) {
          case "color" -> res.getColor(id, null);
          case "integer" -> res.getInteger(id);
          case "string" -> res.getString(id);
          case "drawable", "mipmap" -> assertNotNull(res.getDrawable(id, null));
          case "raw" -> res.openRawResource(id).close();
          // Any other type is treated as a style, which must set colorPrimary.
          default -> assertThemeColorPrimary(id);
        }
      }
    }
  }
}
