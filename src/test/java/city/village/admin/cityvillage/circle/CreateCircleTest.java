package city.village.admin.cityvillage.circle;

import static city.village.admin.cityvillage.circle.Ui.circles;
import static city.village.admin.cityvillage.circle.Ui.click;
import static city.village.admin.cityvillage.circle.Ui.open;
import static city.village.admin.cityvillage.circle.Ui.pick;
import static city.village.admin.cityvillage.circle.Ui.picture;
import static city.village.admin.cityvillage.circle.Ui.row;
import static city.village.admin.cityvillage.circle.Ui.waitShown;
import static city.village.admin.cityvillage.circle.Ui.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.bean.RecommendEntity;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.testing.Screens;
import city.village.admin.cityvillage.ui_circle.CreateCircleActivity;
import city.village.admin.cityvillage.ui_circle.CreateCircleNameCoverActivity;

/** Creating a circle: type, name and cover, privacy. */
@RunWith(RobolectricTestRunner.class)
public class CreateCircleTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void grant() throws Exception {
        Ui.freshEventBus();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Waits until the requests the screens sent are answered and handled. */
    static void settle() throws Exception {
        Screens.waitForRequests();
    }

    static List<RecommendEntity.DataBean.CircleListBean> search(String name) {
        return circles().circleRecommendAndCircleSerch(1, name).toBlocking().first().getData().getCircleList();
    }

    /** Pick a type, give name and cover (each checked first), choose private, and create. */
    @Test
    public void createPrivateCircleWithNameAndCover() throws Exception {
        Ui.logIn("13800000002");
        final CreateCircleActivity types = Robolectric.buildActivity(CreateCircleActivity.class).setup().get();
        waitShown(types, "果园圈");
        settle();
        click(row(types, "果园圈"));
        final CreateCircleNameCoverActivity step = open(types, CreateCircleNameCoverActivity.class);
        assertTrue(types.isFinishing());

        click(step.findViewById(R.id.mTvNext));
        waitToast("圈子名称不能是空的哟");
        ((EditText) step.findViewById(R.id.mEtInputCircleName)).setText("南山果园");
        click(step.findViewById(R.id.mTvNext));
        waitToast("必须选一张封面图哟");
        click(step.findViewById(R.id.mRelaAddPhoto));
        pick(step, picture("cover"));
        click(step.findViewById(R.id.mTvNext));

        click(step.findViewById(R.id.circle2_simi));
        ((EditText) step.findViewById(R.id.circle2_et)).setText("果树种植交流");
        click(step.findViewById(R.id.cricle2_wancheng));
        waitToast("创建成功");
        assertTrue(step.isFinishing());

        List<RecommendEntity.DataBean.CircleListBean> mine = search("南山果园");
        assertEquals(1, mine.size());
        assertEquals("果园圈", mine.get(0).getTypeName());
        assertEquals("3", mine.get(0).getIsAdd());

        // private: others do not find it
        Ui.logIn("13800000003");
        assertTrue(search("南山果园").isEmpty());
    }

    /** The sales-circle type (third slot) may be created once per user. */
    @Test
    public void secondSalesCircleIsRefused() throws Exception {
        Ui.logIn("13800000001");
        assertTrue(circles().createCircle(null, ApiClient.canvertStrArguments("青山果品销售圈"), ApiClient.canvertStrArguments("0"),
                ApiClient.canvertStrArguments("0"), ApiClient.canvertStrArguments("3"), ApiClient.canvertStrArguments("3"),
                ApiClient.canvertStrArguments("")).toBlocking().first().isData());
        final CreateCircleActivity types = Robolectric.buildActivity(CreateCircleActivity.class).setup().get();
        waitShown(types, "专家圈");
        settle();
        click(row(types, "专家圈"));
        waitToast("销售圈只能创建一个");
        assertFalse(types.isFinishing());
        android.content.Intent next = shadowOf(types).getNextStartedActivity();
        assertTrue(next == null || !CreateCircleNameCoverActivity.class.getName().equals(next.getComponent().getClassName()));
    }
}
