package cn.edu.pellazo.lcell.chineseculture.network.api;

import cn.edu.pellazo.lcell.chineseculture.entity.Course;
import cn.edu.pellazo.lcell.chineseculture.entity.CoursePage;
import cn.edu.pellazo.lcell.chineseculture.entity.CourseTypes;
import cn.edu.pellazo.lcell.chineseculture.entity.LunarInfoEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Course categories, course pages (from page 1), single courses and the lunar picture. Null
 * query values are left out of the request.
 */
public interface CourseService {

    @GET("lunar")
    Call<LunarInfoEntity> getLunarInfo();

    @GET("course-types")
    Observable<List<CourseTypes>> getCourseType();

    @GET("course-types")
    Call<List<CourseTypes>> getMainCourseType();

    @GET("banner-courses")
    Call<CoursePage> getBannerCourses(@Query("page") int page, @Query("size") int size);

    /**
     * Courses of one category (type = a category's or sub-category's id), optionally filtered by
     * a title keyword; sort names an order.
     */
    @GET("courses")
    Call<CoursePage> getCourseList(@Query("page") int page, @Query("size") int size, @Query("title") String title,
                                   @Query("sort") String sort, @Query("type") String type);

    @GET("courses/{courseId}")
    Call<Course> getCourse(@Path("courseId") String courseId);
}
